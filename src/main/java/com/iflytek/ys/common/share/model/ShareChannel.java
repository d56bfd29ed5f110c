/*
 * Describes one share target: package and activity class, two labels, icon, intent type, app id, a
 * system flag and a ShareChannelType. It is a mutable bean filled through setters. getComponentKey
 * joins package and class into the package:class key that QqShareChannels, WeiboShareChannels and
 * WxShareChannels store.
 */
package com.iflytek.ys.common.share.model;

import android.graphics.drawable.Drawable;

/**
 * 描述：分享渠道信息对象
 *
 */
public final class ShareChannel {
    private String mPackageName;
    private String mAppLabel;
    private String mClassName;

    private String mLabel;
    private String mIntentType;
    private Drawable mIcon;

    /**
     * Starts as UNKNOWN, so getChannelType returns null only after setChannelType(null) has been
     * called.
     */
    private ShareChannelType mShareChannelType = ShareChannelType.UNKNOWN;

    private String mAppId;
    private boolean mIsSystem;

    public ShareChannel() {
    }

    public final String getPackageName() {
        return mPackageName;
    }

    public final void setPackageName(String pPackageName) {
        this.mPackageName = pPackageName;
    }

    public final void setAppLabel(String pAppLabel) {
        this.mAppLabel = pAppLabel;
    }

    public final String getClassName() {
        return mClassName;
    }

    public final void setClassName(String pClassName) {
        this.mClassName = pClassName;
    }

    public final String getLabel() {
        return mLabel;
    }

    public final void setLabel(String pLabel) {
        this.mLabel = pLabel;
    }

    public final String getIntentType() {
        return mIntentType;
    }

    public final void setIntentType(String pIntentType) {
        this.mIntentType = pIntentType;
    }

    public final Drawable getIcon() {
        return mIcon;
    }

    public final void setIcon(Drawable pIcon) {
        this.mIcon = pIcon;
    }

    public final ShareChannelType getChannelType() {
        return mShareChannelType;
    }

    public final void setChannelType(ShareChannelType pShareChannelType) {
        this.mShareChannelType = pShareChannelType;
    }

    public final void setAppId(String pAppId) {
        this.mAppId = pAppId;
    }

    public final String getAppId() {
        return mAppId;
    }

    public final boolean isSystem() {
        return mIsSystem;
    }

    public final void setSystem(boolean pIsSystem) {
        this.mIsSystem = pIsSystem;
    }

    /**
     * Prints every field, including mAppLabel, which can only be read here.
     */
    @Override
    public final String toString() {
        return "ShareChannel{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mAppLabel='" + mAppLabel + '\'' +
                ", mClassName='" + mClassName + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mIntentType='" + mIntentType + '\'' +
                ", mIcon=" + mIcon +
                ", mShareChannelType=" + mShareChannelType +
                ", mAppId='" + mAppId + '\'' +
                ", mIsSystem='" + mIsSystem + '\'' +
                '}';
    }

    /**
     * Example: package com.tencent.mm with class com.tencent.mm.ui.tools.ShareImgUI gives exactly
     * the entry held in WxShareChannels. An unset field appears as the text null, so an empty
     * channel yields null:null.
     */
    public final String getComponentKey() {
        return mPackageName + ":" + mClassName;
    }

}
