/*
 * Holds the settings handed to a synthesizer engine: two pairs of application id and server URL, a
 * download source, a user id, a timeout and an engine path. It is a plain mutable holder with no
 * checks or locking, so each caller fills in the fields it needs before passing it to
 * SynthesizerFactory or SynthesizerHolder. Its toString prints every field, including those
 * without accessors.
 */
package com.iflytek.ys.common.synthesis;

public final class SynthesizeConfig {

    private String mMscAppId;
    private String mMscServerUrl;
    private String mDripMscAppId;
    private String mDripMscServerUrl;
    private String mDownloadFrom;
    /**
     * Zero until resetTimeout runs; there is no setter, so 10000 is the only other value it can
     * take.
     */
    private int mTimeout;
    private String mUid;
    private String mEnginePath;

    public final String getMscAppId() {
        return mMscAppId;
    }

    public final void setMscAppId(String mscAppId) {
        this.mMscAppId = mscAppId;
    }

    public final String getMscServerUrl() {
        return mMscServerUrl;
    }

    public final void setMscServerUrl(String mscServerUrl) {
        this.mMscServerUrl = mscServerUrl;
    }

    public final String getDripMscAppId() {
        return mDripMscAppId;
    }

    public final void setDripMscAppId(String dripMscAppId) {
        this.mDripMscAppId = dripMscAppId;
    }

    public final String getDripMscServerUrl() {
        return mDripMscServerUrl;
    }

    public final void setDripMscServerUrl(String dripMscServerUrl) {
        this.mDripMscServerUrl = dripMscServerUrl;
    }

    public final String getDownloadFrom() {
        return mDownloadFrom;
    }

    public final void setDownloadFrom(String downloadFrom) {
        this.mDownloadFrom = downloadFrom;
    }

    public final int getTimeout() {
        return mTimeout;
    }

    /**
     * The only writer of mTimeout, always setting the same fixed 10000.
     */
    public final void resetTimeout() {
        this.mTimeout = 10000;
    }

    public final String getUid() {
        return mUid;
    }

    public final void setUid(String uid) {
        this.mUid = uid;
    }

    @Override
    public final String toString() {
        // Prints every field, so mEnginePath shows up here even though no method reads or writes
        // it.
        return "SynthesizeConfig{" +
                "mMscAppId='" + mMscAppId + '\'' +
                ", mMscServerUrl='" + mMscServerUrl + '\'' +
                ", mDripMscAppId='" + mDripMscAppId + '\'' +
                ", mDripMscServerUrl='" + mDripMscServerUrl + '\'' +
                ", mDownloadFrom='" + mDownloadFrom + '\'' +
                ", mTimeout=" + mTimeout +
                ", mUid='" + mUid + '\'' +
                ", mEnginePath='" + mEnginePath + '\'' +
                '}';
    }

}
