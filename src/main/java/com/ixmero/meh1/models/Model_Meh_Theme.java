/*
 * Plain data holder for a theme's four color and image strings; Gson fills each field from the
 * JSON key named in its annotation.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

public class Model_Meh_Theme {
	

	/**
	 * Gson matches on the annotation key, so the field name can change without breaking parsing.
	 */
	@SerializedName("accentColor")
	private String mAccentColor;
	@SerializedName("backgroundColor")
	private String mBackgroundColor;
	@SerializedName("backgroundImage")
	private String mBackgroundImage;
	@SerializedName("foreground")
	private String mForeground;

	
	/**
	 * Stores the four values as given, with no checks; a value parsed from JSON stays null when
	 * its key is absent.
	 */
	public Model_Meh_Theme(String mAccentColor, String mBackgroundColor, String mBackgroundImage, String mForeground){
		this.mAccentColor=mAccentColor;
		this.mBackgroundColor = mBackgroundColor;
		this.mBackgroundImage = mBackgroundImage;
		this.mForeground = mForeground;
	}

	public String getmAccentColor() {
		return mAccentColor;
	}


	public void setmAccentColor(String mAccentColor) {
		this.mAccentColor = mAccentColor;
	}


	public String getmBackgroundColor() {
		return mBackgroundColor;
	}


	public void setmBackgroundColor(String mBackgroundColor) {
		this.mBackgroundColor = mBackgroundColor;
	}


	public String getmBackgroundImage() {
		return mBackgroundImage;
	}


	public void setmBackgroundImage(String mBackgroundImage) {
		this.mBackgroundImage = mBackgroundImage;
	}


	public String getmForeground() {
		return mForeground;
	}


	public void setmForeground(String mForeground) {
		this.mForeground = mForeground;
	}

	

}
