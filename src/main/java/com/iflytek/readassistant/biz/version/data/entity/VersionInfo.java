/*
 * Mutable holder for the latest-version fields: name, numeric code, description and download URL.
 * Each field has a getter and a setter, and none of them checks its input. Unset fields stay null,
 * or 0 for the code.
 */
package com.iflytek.readassistant.biz.version.data.entity;

/**
 * 服务端返回的最新版本信息
 */
public final class VersionInfo {
    private String versionName;
    private int versionCode;
    private String description;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String toString() {
        // The description is left out, so only the name, code and URL show up in the string.
        return "VersionInfo{versionName=" + versionName + ", versionCode=" + versionCode
                + ", downloadUrl=" + downloadUrl + "}";
    }
}
