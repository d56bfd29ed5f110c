/*
 * Holds the shared child views of an ad item, looked up by id in CommonAdsView.bindViewHolder and
 * written in its updateView.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder;

public class CommonAdsViewHolder extends ArticleViewHolder {
    public TextView titleView;
    public View hintLayout;
    // 广告标识区域
    public View adsMarkLayout;
    // 广告标识图标
    public ImageView adsMarkIcon;
    /**
     * Text of the bottom-left mark, colored from the mark or from the theme fallback.
     */
    public TextView adsMarkText;
    public TextView adsSourceText;
    public TextView adsUpdateTimeText;
}
