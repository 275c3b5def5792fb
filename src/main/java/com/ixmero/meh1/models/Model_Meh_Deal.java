/*
 * Holds one deal as Gson maps it from the JSON "deal" object. Each field takes the key named in
 * its annotation, and a key absent from the JSON leaves its field null. Getters return the stored
 * objects themselves, so the photo and item lists a caller gets are the ones inside the deal. For
 * example, {"title":"Lamp","photos":["a","b"]} gives a title of "Lamp", a two-entry photo list and
 * null for everything else.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_Meh_Deal {
    /**
     * Features and specifications are kept as single strings, exactly as received.
     */
    @SerializedName("features")
    private String               mFeatures;
    @SerializedName("id")
    private String               mId;
    @SerializedName("title")
    private String               mTitle;
    @SerializedName("specifications")
    private String               mSpecifications;
    @SerializedName("url")
    private String               mURL;
    /**
     * Photo URLs in page order; an empty list makes BlankFragment2 show a placeholder image.
     */
    @SerializedName("photos")
    private ArrayList<String>    mPhotos;
    @SerializedName("story")
    private Model_Meh_Story      mStory;
    /**
     * The deal screen shows only the first entry's condition and price.
     */
    @SerializedName("items")
    private ArrayList<Model_Meh_Item> mItems;
    /**
     * After callAPI, plain white or black colours hold their six-digit form.
     */
    @SerializedName("theme")
    private Model_Meh_Theme      mTheme;
    @SerializedName("topic")
    private Model_Meh_Topic      mTopic;

    /**
     * Takes every field directly; Gson builds instances through the no-argument constructor
     * instead.
     */
    public Model_Meh_Deal(String mFeatures, String mId, String mTitle, String mSpecifications, String mURL, ArrayList<String> mPhotos, Model_Meh_Story mStory, ArrayList<Model_Meh_Item> mItems, Model_Meh_Theme mTheme, Model_Meh_Topic mTopic) {
        this.mFeatures = mFeatures;
        this.mId = mId;
        this.mTitle = mTitle;
        this.mSpecifications = mSpecifications;
        this.mURL = mURL;
        this.mPhotos = mPhotos;
        this.mStory = mStory;
        this.mItems = mItems;
        this.mTheme = mTheme;
        this.mTopic = mTopic;
    }

    public String getmFeatures() {
        return mFeatures;
    }

    public void setmFeatures(String mFeatures) {
        this.mFeatures = mFeatures;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmSpecifications() {
        return mSpecifications;
    }

    public void setmSpecifications(String mSpecifications) {
        this.mSpecifications = mSpecifications;
    }

    public String getmURL() {
        return mURL;
    }

    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public ArrayList<String> getmPhotos() {
        return mPhotos;
    }

    public void setmPhotos(ArrayList<String> mPhotos) {
        this.mPhotos = mPhotos;
    }

    public Model_Meh_Story getmStory() {
        return mStory;
    }

    public void setmStory(Model_Meh_Story mStory) {
        this.mStory = mStory;
    }

    public ArrayList<Model_Meh_Item> getmItems() {
        return mItems;
    }

    public void setmItems(ArrayList<Model_Meh_Item> mItems) {
        this.mItems = mItems;
    }

    public Model_Meh_Theme getmTheme() {
        return mTheme;
    }

    public void setmTheme(Model_Meh_Theme mTheme) {
        this.mTheme = mTheme;
    }

    public Model_Meh_Topic getmTopic() {
        return mTopic;
    }

    public void setmTopic(Model_Meh_Topic mTopic) {
        this.mTopic = mTopic;
    }

    /**
     * Used by Gson, which then fills the fields from the JSON keys.
     */
    public Model_Meh_Deal() {
    }
}
