/*
 * Holds the video section as Gson fills it from the JSON fields "title", "url" and "topic". The
 * topic is a nested Model_Meh_Topic object, and Gson leaves it null when the JSON lacks it.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "video" section.
 */
public class Model_Meh_Video {

    @SerializedName("title")
    private String          mTitle;
    @SerializedName("url")
    private String          mURL;
    @SerializedName("topic")
    private Model_Meh_Topic mTopic;

    public String getmTitle() {
        return mTitle;
    }

    public String getmURL() {
        return mURL;
    }

    public Model_Meh_Topic getmTopic() {
        return mTopic;
    }
}
