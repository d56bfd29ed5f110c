/*
 * Forwards playback start, pause, finish and the last-played lookup to the model package's
 * ArticleRecommender singleton, so time recorded through either class adds to the same totals. It
 * is an eagerly created singleton with no state of its own.
 */
package com.iflytek.readassistant.biz.recommend.stats;

import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * 收听时长的偏好记录入口，记录写入 {@link com.iflytek.readassistant.biz.recommend.model.ArticleRecommender}。
 */
public final class ArticleRecommender {
    private static final ArticleRecommender sInstance = new ArticleRecommender();

    private ArticleRecommender() {
    }

    public static ArticleRecommender getInstance() {
        return sInstance;
    }

    /**
     * Looked up on every call; the first call creates the model singleton.
     */
    private static com.iflytek.readassistant.biz.recommend.model.ArticleRecommender recorder() {
        return com.iflytek.readassistant.biz.recommend.model.ArticleRecommender.getInstance();
    }

    public void startPlay(ArticleInfo article) {
        recorder().startPlay(article);
    }

    public void pausePlay(ArticleInfo article) {
        recorder().pausePlay(article);
    }

    public void finishPlay(ArticleInfo article) {
        recorder().finishPlay(article);
    }

    public ArticleInfo getLastPlayArticle() {
        return recorder().getLastPlayArticle();
    }
}
