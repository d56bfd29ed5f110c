/*
 * A fluent builder over one ShowViewConfig that is created with the builder. Each setter writes a
 * field and returns the builder for chaining. build returns that same instance rather than a copy,
 * so setters called after build still change the returned config.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

/**
 * 显示控件配置类构建器
 */
public final class ShowViewConfigBuilder {

    private ShowViewConfig config = new ShowViewConfig();

    public static ShowViewConfigBuilder create() {
        return new ShowViewConfigBuilder();
    }

    private ShowViewConfigBuilder() {
    }

    public ShowViewConfigBuilder setShowSubscribeInfo(boolean showSubscribeInfo) {
        config.showSubscribeInfo = showSubscribeInfo;
        return this;
    }

    public ShowViewConfigBuilder setShowSourceName(boolean showSourceName) {
        config.showSourceName = showSourceName;
        return this;
    }

    /**
     * Like hideShare, this only moves a flag away from its default and cannot move it back.
     */
    public ShowViewConfigBuilder enableArticleSourceName() {
        config.showArticleSourceName = true;
        return this;
    }

    public ShowViewConfigBuilder setShowTitleHighLight(boolean showTitleHighLight) {
        config.showTitleHighLight = showTitleHighLight;
        return this;
    }

    public ShowViewConfigBuilder hideShare() {
        config.showShare = false;
        return this;
    }

    public ShowViewConfigBuilder setShowUpdateTime(boolean showUpdateTime) {
        config.showUpdateTime = showUpdateTime;
        return this;
    }

    public ShowViewConfigBuilder setArticleCategory(ArticleCategory articleCategory) {
        // A null category is ignored and keeps the current value, wx_article unless set earlier.
        if (articleCategory == null) {
            return this;
        }
        config.articleCategory = articleCategory;
        return this;
    }

    /**
     * 设置是否显示额外信息
     */
    public ShowViewConfigBuilder setShowExtra(boolean showExtra){
        config.showExtra = showExtra;
        return this;
    }
    /**
     * Repeated calls return the same object.
     */
    public ShowViewConfig build() {
        return config;
    }
}
