/*
 * Plain data holder for one topic's counters, id, timestamp and link, filled by Gson from the JSON
 * keys named in each field's annotation.
 */
package com.ixmero.meh1.models;

import com.google.gson.annotations.SerializedName;

public class Model_Meh_Topic {

	/**
	 * Counts are ints, so a JSON key absent from the response leaves them at 0, not null.
	 */
	@SerializedName("commentCount")
	private int mCommentCount;
	/**
	 * Kept as the raw string from the JSON; nothing here parses it into a date.
	 */
	@SerializedName("createdAt")
	private String mCreatedAt;
	@SerializedName("id")
	private String mId;
	@SerializedName("replyCount")
	private int mReplyCount;
	@SerializedName("url")
	private String mUrl;
	@SerializedName("voteCount")
	private int mVoteCount;

	/**
	 * Copies all six values in declaration order with no validation, so a negative count or null
	 * id is stored as is.
	 */
	public Model_Meh_Topic(int mCommentCount, String mCreatedAt, String mId,
			int mReplyCount, String mUrl, int mVoteCount) {

		this.mCommentCount = mCommentCount;
		this.mCreatedAt = mCreatedAt;
		this.mId = mId;
		this.mReplyCount = mReplyCount;
		this.mUrl = mUrl;
		this.mVoteCount = mVoteCount;

	}

	public int getmCommentCount() {
		return mCommentCount;
	}

	public void setmCommentCount(int mCommentCount) {
		this.mCommentCount = mCommentCount;
	}

	public String getmCreatedAt() {
		return mCreatedAt;
	}

	public void setmCreatedAt(String mCreatedAt) {
		this.mCreatedAt = mCreatedAt;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public int getmReplyCount() {
		return mReplyCount;
	}

	public void setmReplyCount(int mReplyCount) {
		this.mReplyCount = mReplyCount;
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public int getmVoteCount() {
		return mVoteCount;
	}

	public void setmVoteCount(int mVoteCount) {
		this.mVoteCount = mVoteCount;
	}

}
