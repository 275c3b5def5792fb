/*
 * Holds a deal's story as Gson fills it from the JSON fields "title" and "body", read back through
 * plain getters.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a deal's "story".
 */
public class Model_Meh_Story {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("body")
    private String mBody;

    public String getmTitle() {
        return mTitle;
    }

    public String getmBody() {
        return mBody;
    }
}
