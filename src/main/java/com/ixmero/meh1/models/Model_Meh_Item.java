/*
 * Holds one purchasable item from a deal's "items" array, filled by Gson from the keys in the
 * annotations. Price is a double, so the JSON number 12 is stored and printed as 12.0.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

public class Model_Meh_Item {
    @SerializedName("id")
    private String mId;
    /**
     * Plain text shown before the price on the deal screen, for example "New : $12.0".
     */
    @SerializedName("condition")
    private String mCondition;
    /**
     * Only stored here; the deal screen takes its pictures from the deal's photo list instead.
     */
    @SerializedName("photo")
    private String mPhoto;
    /**
     * Stays 0.0 if the key is absent.
     */
    @SerializedName("price")
    private double mPrice;

    public Model_Meh_Item(String mId, String mCondition, String mPhoto, double mPrice) {
        this.mId = mId;
        this.mCondition = mCondition;
        this.mPhoto = mPhoto;
        this.mPrice = mPrice;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmCondition() {
        return mCondition;
    }

    public void setmCondition(String mCondition) {
        this.mCondition = mCondition;
    }

    public String getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public double getmPrice() {
        return mPrice;
    }

    public void setmPrice(double mPrice) {
        this.mPrice = mPrice;
    }
}
