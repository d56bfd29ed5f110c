/*
 * Records where playback stands in a paged text and turns that into a fraction of the whole. It
 * holds the index of the page reached, the offset within the current page, the characters per page
 * and the page count. The four ints round-trip through JSON under snake_case keys, either from a
 * parsed object or from raw text via the string overload. The class is also Serializable.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 播放进度信息
 */
public class BroadcastProgress implements JsonSerializable, Serializable {
    // 已读完页的index，0-based
    private int currentPageIndex;
    // 阅读进度,当前并未读完的页面，阅读到的位置
    private int offsetInPage;
    // 每页的内容字数
    private int currentPageLength;
    // 总页数
    private int totalPageCount;

    /**
     * new JSONObject throws JSONException on malformed text before fromJson runs, so no field
     * changes unless the whole string parses.
     */
    public final void fromJson(final String jsonString) throws JSONException {
        fromJson(new JSONObject(jsonString));
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // Missing keys read as 0 through optInt, so a partial object resets the absent fields to
        // zero.
        if (jsonObj != null) {
            currentPageIndex = jsonObj.optInt("current_page_index");
            offsetInPage = jsonObj.optInt("offset_in_page");
            currentPageLength = jsonObj.optInt("current_page_length");
            totalPageCount = jsonObj.optInt("total_page_count");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        jsonObj.put("current_page_index", currentPageIndex);
        jsonObj.put("offset_in_page", offsetInPage);
        jsonObj.put("current_page_length", currentPageLength);
        jsonObj.put("total_page_count", totalPageCount);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject.toString();
    }

    public final int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public final void setCurrentPageIndex(final int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public final int getOffsetInPage() {
        return offsetInPage;
    }

    public final void setOffsetInPage(final int offsetInPage) {
        this.offsetInPage = offsetInPage;
    }

    public final void setTotalPageCount(final int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public final int getCurrentPageLength() {
        return currentPageLength;
    }

    public final void setCurrentPageLength(final int currentPageLength) {
        this.currentPageLength = currentPageLength;
    }

    /**
     * 计算阅读进度
     */
    public final double getProgress() {
        double result = 0;
        // Both counts must be non-zero to avoid dividing by zero; otherwise the result stays 0.
        // Example: page index 2, page length 1000, offset 500 and 5 pages give
        // (2*1000+500)/(5*1000) = 2500/5000 = 0.5.
        if (totalPageCount != 0 && currentPageLength != 0) {
            int readCount = currentPageIndex * currentPageLength + offsetInPage;
            int totalCount = totalPageCount * currentPageLength;
            result = readCount * 1.0 / totalCount;
        }
        return result;
    }

    @Override
    public String toString() {
        return "BroadcastProgressInfo{" + "mCurrentPageIndex=" + currentPageIndex + ", mOffsetInPage=" + offsetInPage + ", mCurrentPageLength=" + currentPageLength + ", mTotalPageCount=" + totalPageCount + '}';
    }
}
