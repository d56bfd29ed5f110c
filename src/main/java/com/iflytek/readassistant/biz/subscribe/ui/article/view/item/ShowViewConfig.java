/*
 * Display flags and an article category for an article item. The fields are package-private and
 * written by ShowViewConfigBuilder. Defaults leave every flag off except showShare, and use the
 * wx_article category.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

/**
 * 显示控件配置类
 */
public final class ShowViewConfig {
    /**
     * 是否显示频道信息
     */
    boolean showSubscribeInfo = false;

    boolean showSourceName = false;
    /**
     * 是否显示标题高亮
     */
    boolean showTitleHighLight = false;
    /**
     * 是否显示分享控件
     */
    boolean showShare = true;
    /**
     * 是否显示更新时间
     */
    boolean showUpdateTime = false;
    /**
     * 是否显示文章来源
     */
    boolean showArticleSourceName = false;

    boolean showExtra = false;
    /**
     * 文章类别
     */
    ArticleCategory articleCategory = ArticleCategory.wx_article;

    public boolean isShowSubscribeInfo() {
        return showSubscribeInfo;
    }

    public boolean isShowSourceName() {
        return showSourceName;
    }

    public boolean isShowTitleHighLight() {
        return showTitleHighLight;
    }

    public boolean isShowUpdateTime() {
        return showUpdateTime;
    }

    public boolean isShowArticleSourceName() {
        return showArticleSourceName;
    }

    /**
     * The package-private constructor keeps creation inside this package, normally through the
     * builder.
     */
    ShowViewConfig() {
    }

    @Override
    public String toString() {
        return "ShowViewConfig{" +
                "showSubscribeInfo=" + showSubscribeInfo +
                ", showSourceName=" + showSourceName +
                ", showTitleHighLight=" + showTitleHighLight +
                ", showShare=" + showShare +
                ", showUpdateTime=" + showUpdateTime +
                ", showArticleSourceName=" + showArticleSourceName +
                ", articleCategory=" + articleCategory +
                '}';
    }
}
