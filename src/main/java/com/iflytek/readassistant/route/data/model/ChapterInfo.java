/*
 * Describes one fragment of an article, such as a paragraph or chapter, that is located by a
 * character range in the source text, fetched from a URL or carried with its content inline. The
 * static factories cover these three cases and leave every other field at its default. Equality
 * and hashing use the range, name, URL, fragment id and id. fromJson and toJson exchange only the
 * range, name, URL, fragment id and content, so index, id, update time, word count and sort never
 * pass through JSON.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 文章片段（段落、章节等）信息
 */
public class ChapterInfo implements JsonSerializable, Serializable {
    /**
     * Position of the chapter in a list. It is set only by newWithIndex and is not part of equals,
     * hashCode or the JSON form.
     */
    private int index;
    // 标识在原稿中的位置
    private int posChapterBegin;
    /**
     * The only range bound with a setter, so the end can be moved after construction while the
     * beginning changes only through newWithRange or fromJson.
     */
    private int posChapterEnd;

    // 章节名
    private String chapterName;
    // 章节url
    private String resUrl;

    // 章节片段id
    private String fragmentId;
    // 章节段落内容
    private String content;
    // 章节id
    private String id;
    // 更新时间
    private long updateTime;
    // 段落字数
    private long words;
    // 段落排序
    private long sort;

    /**
     * Builds a range-based chapter; resUrl, content and the ids stay null.
     */
    public static ChapterInfo newWithRange(final String chapterName,
                                           final int posChapterBegin, final int posChapterEnd) {
        final ChapterInfo info = new ChapterInfo();
        info.chapterName = chapterName;
        info.posChapterBegin = posChapterBegin;
        info.posChapterEnd = posChapterEnd;
        return info;
    }

    /**
     * Delegates to newWithResUrl for the name and URL, then adds the list index.
     */
    public static ChapterInfo newWithIndex(final int index, String chapterName, String resUrl) {
        final ChapterInfo info = newWithResUrl(chapterName, resUrl);
        info.index = index;
        return info;
    }

    public static ChapterInfo newWithResUrl(String chapterName, String resUrl) {
        final ChapterInfo info = new ChapterInfo();
        info.setChapterName(chapterName);
        info.setResUrl(resUrl);
        return info;
    }

    public static ChapterInfo newWithContent(String chapterName, String content) {
        final ChapterInfo info = new ChapterInfo();
        info.setChapterName(chapterName);
        info.setContent(content);
        return info;
    }

    public final int getPosChapterBegin() {
        return posChapterBegin;
    }

    public final int getPosChapterEnd() {
        return posChapterEnd;
    }

    public final void setPosChapterEnd(final int posChapterEnd) {
        this.posChapterEnd = posChapterEnd;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final void setChapterName(final String chapterName) {
        this.chapterName = chapterName;
    }

    public final String getResUrl() {
        return resUrl;
    }

    public final void setResUrl(final String resUrl) {
        this.resUrl = resUrl;
    }

    public final String getFragmentId() {
        return fragmentId;
    }

    public final void setFragmentId(final String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final String getId() {
        return id;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final long getWords() {
        return words;
    }

    public final void setWords(final long words) {
        this.words = words;
    }

    public final long getSort() {
        return sort;
    }

    public final void setSort(final long sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChapterInfo info = (ChapterInfo) o;

        // index, content, updateTime, words and sort are ignored, so two chapters with the same
        // range, name, URL and ids are equal even if their text differs. Because fromJson turns
        // absent strings into empty strings, a parsed chapter with no fragmentId in its JSON does
        // not equal a factory-built one whose fragmentId is still null.
        if (posChapterBegin != info.posChapterBegin) return false;
        if (posChapterEnd != info.posChapterEnd) return false;
        if (chapterName != null ? !chapterName.equals(info.chapterName) : info.chapterName != null) return false;
        if (resUrl != null ? !resUrl.equals(info.resUrl) : info.resUrl != null) return false;
        if (fragmentId != null ? !fragmentId.equals(info.fragmentId) : info.fragmentId != null) return false;
        return id != null ? id.equals(info.id) : info.id == null;

    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields compared in equals, so equal chapters always share a hash code.
        int result = posChapterBegin;
        result = 31 * result + posChapterEnd;
        result = 31 * result + (chapterName != null ? chapterName.hashCode() : 0);
        result = 31 * result + (resUrl != null ? resUrl.hashCode() : 0);
        result = 31 * result + (fragmentId != null ? fragmentId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public final void fromJson(final JSONObject jsonObj) {
        // Overwrites only the six mapped fields; index, id, updateTime, words and sort keep
        // whatever they held before. Missing string keys become empty strings and missing numbers
        // become 0.
        if (jsonObj != null) {
            chapterName = jsonObj.optString("chapterName");
            posChapterBegin = jsonObj.optInt("chapterBegin");
            posChapterEnd = jsonObj.optInt("chapterEnd");
            resUrl = jsonObj.optString("url");
            fragmentId = jsonObj.optString("fragmentId");
            // content不存在，则设为空串，而不是null
            content = jsonObj.optString("content");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        // Null strings are omitted, since org.json drops a key whose value is null.
        jsonObj.put("chapterName", chapterName);
        jsonObj.put("chapterBegin", posChapterBegin);
        jsonObj.put("chapterEnd", posChapterEnd);
        jsonObj.put("url", resUrl);
        jsonObj.put("fragmentId", fragmentId);
        jsonObj.put("content", content);
        return jsonObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        final JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "ChapterInfo{" + "mIndex=" + index + ", mPosChapterBegin=" + posChapterBegin + ", mPosChapterEnd=" + posChapterEnd + ", mChapterName='" + chapterName + '\'' + ", mResUrl='" + resUrl + '\'' + ", mFragmentId='" + fragmentId + '\'' + ", mContent='" + content + '\'' + ", mId='" + id + '\'' + ", mUpdateTime=" + updateTime + ", mWords=" + words + ", mSort=" + sort + '}';
    }

    /**
     * getTitle and getUrl alias the chapter name and the resource URL.
     */
    public final String getTitle() {
        return chapterName;
    }

    public final String getUrl() {
        return resUrl;
    }
}
