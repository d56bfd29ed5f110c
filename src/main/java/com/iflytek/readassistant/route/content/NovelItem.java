/*
 * Describes one novel in the reading list and converts it to and from an org.json object. It holds
 * identity, metadata, file location, chapters, speaker, reading progress, source sites and search
 * highlights. parseJson and toJson use matching keys and pass nested values to ChapterInfo,
 * SpeakerInfo, BroadcastProgress and NovelSourceSite, while FileSource is stored as its code
 * string. equals and hashCode rest on novelId alone, and clone and copy give shallow copies. The
 * highlight fields and the transient payload are never part of the JSON form.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;

/**
 * Description: 小说数据类，定义小说的信息
 */
public final class NovelItem implements JsonSerializable, Serializable, Cloneable {

    /**
     * 小说id
     */
    private String novelId;
    
    /**
     * 小说标题
     */
    private String title;
    
    /**
     * 作者
     */
    private String author;

    /**
     * 描述
     */
    private String desc;

    /**
     * 封面url
     */
    private String coverUrl;

    /**
     * 小说来源
     */
    private FileSource source;
    
    /**
     * 小说路径
     */
    private String filePath;
    
    /**
     * 小说对应的章节信息
     */
    private List<ChapterInfo> chapterList;
    
    /**
     * 最新更新时间
     */
    private long updateTime;
    
    /**
     * 说话人信息
     */
    private SpeakerInfo speaker;
    
    /**
     * 朗读进度信息
     */
    private BroadcastProgress broadcastProgressInfo;

    /**
     * 原始数据
     */
    private String originData;

    /**
     * 顺序
     */
    private long order;

    /**
     * 原始书名
     */
    private String originTitle;

    /**
     * 原始作者名
     */
    private String originAuthor;

    /**
     * 当前的阅读来源站点信息
     */
    private NovelSourceSite currentSourceSite;

    /**
     * 阅读来源站点信息列表
     */
    private List<NovelSourceSite> novelSourceSiteList;

    /**
     * 搜索标题中高亮关键词
     */
    private String highLightTitle;

    /**
     * 搜索作者中高亮关键词
     */
    private String highLightAuthor;

    /**
     * 携带数据的载体
     */
    private transient Object payload;

    /**
     * clone delegates to copy, so both give the same shallow copy, and unlike Object.clone it
     * declares no checked exception.
     */
    @Override
    public final Object clone() {
        return copy();
    }

    public final String getNovelId() {
        return novelId;
    }

    public final void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final FileSource getSource() {
        return source;
    }

    public final void setSource(FileSource source) {
        this.source = source;
    }

    /**
     * The returned list is the stored field itself, so changes made through it are seen by this
     * item and by any copy sharing the list.
     */
    public final List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    public final void setChapterList(List<ChapterInfo> chapterList) {
        this.chapterList = chapterList;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final SpeakerInfo getSpeaker() {
        return speaker;
    }

    public final void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public final BroadcastProgress getBroadcastProgressInfo() {
        return broadcastProgressInfo;
    }

    public final void setBroadcastProgressInfo(BroadcastProgress broadcastProgressInfo) {
        this.broadcastProgressInfo = broadcastProgressInfo;
    }

    public final void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public final void setOriginAuthor(String originAuthor) {
        this.originAuthor = originAuthor;
    }

    public final String getOriginData() {
        return originData;
    }

    public final void setOriginData(String originData) {
        this.originData = originData;
    }

    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final List<NovelSourceSite> getNovelSourceSiteList() {
        return novelSourceSiteList;
    }

    public final void setNovelSourceSiteList(List<NovelSourceSite> novelSourceSiteList) {
        this.novelSourceSiteList = novelSourceSiteList;
    }

    public final NovelSourceSite getCurrentSourceSite() {
        return currentSourceSite;
    }

    public final void setCurrentSourceSite(NovelSourceSite currentSourceSite) {
        this.currentSourceSite = currentSourceSite;
    }

    public final Object getPayload() {
        return payload;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final String getHighLightTitle() {
        return highLightTitle;
    }

    public final void setHighLightTitle(String highLightTitle) {
        this.highLightTitle = highLightTitle;
    }

    public final void setHighLightAuthor(String highLightAuthor) {
        this.highLightAuthor = highLightAuthor;
    }

    public final String getHighLightAuthor() {
        return highLightAuthor;
    }

    public final String getOriginTitle() {
        return originTitle;
    }

    public final String getOriginAuthor() {
        return originAuthor;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // A null object leaves every field as it was.
        if (null == json) {
            return;
        }
        novelId = json.optString("novel_id");
        title = json.optString("title");
        author = json.optString("author");
        desc = json.optString("desc");
        coverUrl = json.optString("cover_url");
        // The source string goes through FileSource.fromCode; when the key is missing, optString's
        // default is what gets passed.
        source = FileSource.fromCode(json.optString("source"));
        filePath = json.optString("file_path");
        JSONArray chapterListJsonArray = json.optJSONArray("chapter_list");
        // chapterList is replaced only when chapter_list is an array; otherwise the previous list
        // stays. optJSONObject yields null for a non-object element, and that null is passed to
        // ChapterInfo.fromJson, so each array slot still adds one entry.
        if (null != chapterListJsonArray) {
            List<ChapterInfo> list = new ArrayList<>();
            for (int i = 0; i < chapterListJsonArray.length(); i++) {
                JSONObject chapterInfoObject = chapterListJsonArray.optJSONObject(i);
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.fromJson(chapterInfoObject);
                list.add(chapterInfo);
            }
            this.chapterList = list;
        }
        updateTime = json.optLong("update_time");
        {
            // A new SpeakerInfo is always assigned, even when speaker is absent and its parseJson
            // receives null. A parsed item therefore never keeps an earlier speaker, whereas
            // toJson writes speaker only when it is non-null.
            JSONObject speakerJsonObject = json.optJSONObject("speaker");
            SpeakerInfo speakerInfo = new SpeakerInfo();
            speakerInfo.parseJson(speakerJsonObject);
            speaker = speakerInfo;
        }
        {
            // The reading progress is rebuilt in the same unconditional way and replaces any
            // earlier progress object.
            JSONObject broadcastProgressInfoJsonObject = json.optJSONObject("broadcast_progress_info");
            BroadcastProgress broadcastProgress = new BroadcastProgress();
            broadcastProgress.fromJson(broadcastProgressInfoJsonObject);
            broadcastProgressInfo = broadcastProgress;
        }
        order = json.optLong("order");
        originData = json.optString("origin_data");
        {
            // currentSourceSite is likewise always replaced by a fresh NovelSourceSite, filled
            // from a possibly null object.
            JSONObject currentSourceSiteInfoJsonObject = json.optJSONObject("current_source_site");
            NovelSourceSite novelSourceSite = new NovelSourceSite();
            novelSourceSite.fromJson(currentSourceSiteInfoJsonObject);
            currentSourceSite = novelSourceSite;
        }
        {
            // The source-site list follows the chapter rule: it is replaced only when the key
            // holds an array, with one entry per element.
            JSONArray sourceSiteListJsonArray = json.optJSONArray("novel_source_site_list");
            if (null != sourceSiteListJsonArray) {
                List<NovelSourceSite> list = new ArrayList<>();
                for (int i = 0; i < sourceSiteListJsonArray.length(); i++) {
                    JSONObject chapterInfoObject = sourceSiteListJsonArray.optJSONObject(i);
                    NovelSourceSite chapterInfo = new NovelSourceSite();
                    chapterInfo.fromJson(chapterInfoObject);
                    list.add(chapterInfo);
                }
                novelSourceSiteList = list;
            }
        }
        // highLightTitle, highLightAuthor and payload are not read here, so parsing leaves them
        // unchanged.
        originTitle = json.optString("origin_title");
        originAuthor = json.optString("origin_author");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("novel_id", novelId);
        json.put("title", title);
        json.put("author", author);
        json.put("desc", desc);
        json.put("cover_url", coverUrl);
        // source is written as its code only when set. org.json's put drops keys whose value is
        // null, so null strings such as title are omitted too.
        if (null != source) {
            json.put("source", source.getCode());
        }
        json.put("file_path", filePath);

        // Lists are written only when CollectionUtils.isEmpty reports them non-empty. Because
        // parseJson keeps the old list when the key is missing, an empty list here leaves in place
        // the list already held by the object that parses the output.
        if (!CollectionUtils.isEmpty(chapterList)) {
            JSONArray chapterListJsonArray = new JSONArray();
            for (int i = 0; i < chapterList.size(); i++) {
                chapterListJsonArray.put(chapterList.get(i).toJson());
            }

            json.put("chapter_list", chapterListJsonArray);
        }

        // update_time and order are primitives and are always written, as 0 when never set.
        json.put("update_time", updateTime);
        if (null != speaker) {
            json.put("speaker", speaker.toJson());
        }
        if (null != broadcastProgressInfo) {
            json.put("broadcast_progress_info", broadcastProgressInfo.toJson());
        }
        json.put("order", order);
        json.put("origin_data", originData);
        if (null != currentSourceSite) {
            json.put("current_source_site", currentSourceSite.toJson());
        }
        if (!CollectionUtils.isEmpty(novelSourceSiteList)) {
            JSONArray chapterListJsonArray = new JSONArray();
            for (int i = 0; i < novelSourceSiteList.size(); i++) {
                chapterListJsonArray.put(novelSourceSiteList.get(i).toJson());
            }

            json.put("novel_source_site_list", chapterListJsonArray);
        }
        json.put("origin_title", originTitle);
        json.put("origin_author", originAuthor);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return null != json ? json.toString() : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so the getClass comparison accepts exactly the NovelItem instances
        // and rejects null and every other type.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        NovelItem that = (NovelItem) o;

        // Only novelId decides equality. Two items with the same id but different titles are
        // equal, and two items with null ids are equal to each other.
        return novelId != null ? novelId.equals(that.novelId) : that.novelId == null;

    }

    @Override
    public final int hashCode() {
        // The hash agrees with equals by using only novelId, with 0 for a null id, so items in a
        // HashSet collapse by id.
        return novelId != null ? novelId.hashCode() : 0;
    }

    public final NovelItem copy() {
        NovelItem novelItem;
        try {
            // The class implements Cloneable, so Object.clone copies every field by reference, the
            // transient payload included. Lists, speaker, progress and source sites are shared
            // with the original.
            novelItem = (NovelItem) super.clone();
        } catch (Exception e) {
            // The fallback builds the copy by assigning field references one at a time, which
            // still shares the lists and nested objects.
            novelItem = new NovelItem();
            novelItem.novelId = this.novelId;
            novelItem.title = this.title;
            novelItem.author = this.author;
            novelItem.desc = this.desc;
            novelItem.coverUrl = this.coverUrl;
            novelItem.source = this.source;
            novelItem.filePath = this.filePath;
            novelItem.chapterList = this.chapterList;
            novelItem.updateTime = this.updateTime;
            novelItem.speaker = this.speaker;
            novelItem.broadcastProgressInfo = this.broadcastProgressInfo;
            novelItem.order = this.order;
            novelItem.originData = this.originData;
            novelItem.currentSourceSite = this.currentSourceSite;
            novelItem.novelSourceSiteList = this.novelSourceSiteList;
            novelItem.payload = this.payload;
            novelItem.highLightTitle = highLightTitle;
            novelItem.highLightAuthor = highLightAuthor;
        }
        return novelItem;
    }

    @Override
    public final String toString() {
        // The string leaves out originData, originTitle, originAuthor and payload.
        return "NovelItem{" +
                "novelId='" + novelId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", desc='" + desc + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", source=" + source +
                ", filePath='" + filePath + '\'' +
                ", chapterList=" + chapterList +
                ", updateTime=" + updateTime +
                ", speaker=" + speaker +
                ", broadcastProgressInfo=" + broadcastProgressInfo +
                ", order=" + order +
                ", currentSourceSite=" + currentSourceSite +
                ", novelSourceSiteList=" + novelSourceSiteList +
                ", highLightTitle=" + highLightTitle +
                ", highLightAuthor=" + highLightAuthor +
                '}';
    }

    /**
     * getId and getDocumentId both return novelId, the same value that equals and hashCode use.
     */
    public final String getId() {
        return novelId;
    }

    public final String getDocumentId() {
        return novelId;
    }

    /**
     * setDescription and setFileSource write desc and source, the same fields that setDesc and
     * setSource write.
     */
    public final void setDescription(String description) {
        this.desc = description;
    }

    public final void setFileSource(FileSource fileSource) {
        this.source = fileSource;
    }

    /**
     * setCreateTime writes updateTime, since there is no separate creation-time field, so a later
     * setUpdateTime overwrites the value.
     */
    public final void setCreateTime(long createTime) {
        this.updateTime = createTime;
    }

    /** Same as setOriginData. */
    public final void setExtra(String extra) {
        this.originData = extra;
    }
}
