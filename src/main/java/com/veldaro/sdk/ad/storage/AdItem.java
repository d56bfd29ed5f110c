/*
 * Holds one row of the ad table as strings. AdDatabase fills it from query results and deletes
 * rows by its id.
 */
package com.veldaro.sdk.ad.storage;

public final class AdItem {

    private String id;
    private String file;
    private String pkg;
    private String downloadId;

    private String conversion;
    private String clickId;

    public final String getId() {
        return id;
    }

    public final String getFile() {
        return file;
    }

    public final String getPkg() {
        return pkg;
    }

    public final String getConversion() {
        return conversion;
    }

    public final String getClickId() {
        return clickId;
    }

    /**
     * True only when clickId and conversion are both non-null and non-empty; file, pkg and
     * downloadId are not checked.
     */
    public final boolean isComplete() {
        return this.clickId != null && !this.clickId.equals("") && this.conversion != null && !this.conversion.equals("") && this.clickId != null && !this.clickId.equals("");
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setFile(String file) {
        this.file = file;
    }

    public final void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public final String getDownloadId() {
        return this.downloadId;
    }

    public final void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public final void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public final void setClickId(String clickId) {
        this.clickId = clickId;
    }


    @Override
    public final String toString() {
        // Labels the output "DownloadItem"; each field prints as stored, including null.
        return "DownloadItem{id=" + this.id + ", file=\'" + this.file + "\', pkg=\'" + this.pkg + "\', downloadID=" + this.downloadId + ", conversion=\'" + this.conversion + "\', clickID=\'" + this.clickId + "\'}";
    }
}
