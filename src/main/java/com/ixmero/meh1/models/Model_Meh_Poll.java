/*
 * Holds the poll object of the fetched JSON, mapped by Gson from the keys in the annotations. Keys
 * that are absent leave their fields null. The topic uses the same type as a deal's topic, so both
 * carry the same kind of counts.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_Meh_Poll {
    @SerializedName("id")
    private String   mId;
    /**
     * Stored as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("startDate")
    private String   mStartDate;
    @SerializedName("title")
    private String   mTitle;
    @SerializedName("topic")
    private Model_Meh_Topic  mTopic;
    /**
     * Answers in the order the JSON lists them; null rather than empty when the key is absent.
     */
    @SerializedName("answers")
    private ArrayList<Model_Meh_Answer> mAnswers;

    /**
     * Sets every field directly. Gson does not call this constructor; it builds instances on its
     * own and fills the fields.
     */
    public Model_Meh_Poll(String mId, String mStartDate, String mTitle, Model_Meh_Topic mTopic, ArrayList<Model_Meh_Answer> mAnswers) {
        this.mId = mId;
        this.mStartDate = mStartDate;
        this.mTitle = mTitle;
        this.mTopic = mTopic;
        this.mAnswers = mAnswers;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmStartDate() {
        return mStartDate;
    }

    public void setmStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Model_Meh_Topic getmTopic() {
        return mTopic;
    }

    public void setmTopic(Model_Meh_Topic mTopic) {
        this.mTopic = mTopic;
    }

    public ArrayList<Model_Meh_Answer> getmAnswers() {
        return mAnswers;
    }

    public void setmAnswers(ArrayList<Model_Meh_Answer> mAnswers) {
        this.mAnswers = mAnswers;
    }
}
