/*
 * Holds the display data for one category row: its id, name, document count and whether it is the
 * currently chosen category. The popup creates one per category when it loads the list. The
 * adapter flips the chosen flag on clicks, and the row view reads the name, count and flag to draw
 * itself.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

public final class DocumentTitleInfo {

    // 文档元数据ID
    private String categoryId;

    // 文档元数据名称
    private String categoryName;

    // 类型的文档数量
    private int articleCount;

    // 是否默认分类
    private boolean defaultType;

    // 是否当前所选择的文档元数据分类
    private boolean currentChoose;


    /**
     * 获取文档元数据ID
     *
     * @return
     */
    public final String getCategoryId() {
        return categoryId;
    }

    /**
     * 设置文档元数据ID
     *
     * @param categoryId
     */
    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 获取文档元数据名称
     *
     * @return
     */
    public final String getCategoryName() {
        return categoryName;
    }

    /**
     * 设置文档元数据名称
     *
     * @param categoryName
     */
    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 获取分类文档数
     *
     * @return
     */
    public final int getArticleCount() {
        return articleCount;
    }

    /**
     * 设置分类文档数
     *
     * @param count
     */
    public final void setArticleCount(int count) {
        // No range check is made, so any int, including a negative one, is stored and shown as
        // given.
        articleCount = count;
    }

    /**
     * 当前分类是否被选中
     *
     * @return
     */
    public final boolean isCurrentChoose() {
        return currentChoose;
    }

    /**
     * 设置当前分类是否被选中
     *
     * @param currentChoose
     */
    public final void setCurrentChoose(boolean currentChoose) {
        this.currentChoose = currentChoose;
    }

    @Override
    public final String toString() {
        // The labels use m-prefixed names that differ from the field names, so searches in log
        // output must use these labels.
        return "DocumentTitleInfo{" +
                "mCategoryId='" + categoryId + '\'' +
                ", mCategoryName='" + categoryName + '\'' +
                ", mArticleCount=" + articleCount +
                ", mIsDefaultType=" + defaultType +
                ", mIsCurrentChoose=" + currentChoose +
                '}';
    }
}
