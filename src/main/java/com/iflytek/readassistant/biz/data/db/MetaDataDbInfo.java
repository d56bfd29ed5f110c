/*
 * Plain data holder for one metadata record. It describes an item by name, author, cover, source,
 * language, category, tags and description, and its file by url, path, name, size and an md5
 * string. Every field is a nullable object reached through a plain getter and setter pair, with no
 * checks or conversions.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 元数据表
 */

public class MetaDataDbInfo {
    private String metaId;
    private String name;
    private String author;
    private String cover;
    private String source;
    private String language;
    private String category;
    /**
     * A single String, so any list of tags must be packed into and parsed out of one value by
     * callers.
     */
    private String tags;
    /**
     * Boxed Long and nullable, like fileSize.
     */
    private Long createTime;
    private String description;
    private String url;
    private String filePath;
    private String fileName;
    /**
     * Boxed Long; null is possible, and unboxing it into a long throws NullPointerException.
     */
    private Long fileSize;
    /**
     * Stored as a String exactly as given; nothing here checks its length or format.
     */
    private String md5;

    /**
     * Leaves all fifteen fields null.
     */
    public MetaDataDbInfo() {}

    /**
     * Takes fifteen arguments by position, thirteen of them Strings. Swapping two Strings, for
     * example filePath and fileName, compiles and silently stores each in the wrong field. Only
     * createTime (the ninth) and fileSize (the fourteenth) are Longs.
     */
    public MetaDataDbInfo(String metaId, String name, String author, String cover, String source, String language, String category, String tags, Long createTime, String description, String url, String filePath, String fileName, Long fileSize, String md5) {
        this.metaId = metaId;
        this.name = name;
        this.author = author;
        this.cover = cover;
        this.source = source;
        this.language = language;
        this.category = category;
        this.tags = tags;
        this.createTime = createTime;
        this.description = description;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.md5 = md5;
    }

    public final String getMetaId() {
        return metaId;
    }

    public final void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getTags() {
        return tags;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final Long getFileSize() {
        return fileSize;
    }

    public final void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }
}
