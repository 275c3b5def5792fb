/*
 * Holds one poll answer as Gson fills it from the JSON fields "text" and "voteCount", read back
 * through plain getters.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of a poll's "answers".
 */
public class Model_Meh_Answer {

    @SerializedName("text")
    private String mText;
    @SerializedName("voteCount")
    private int    mVoteCount;

    public String getmText() {
        return mText;
    }

    public int getmVoteCount() {
        return mVoteCount;
    }
}
