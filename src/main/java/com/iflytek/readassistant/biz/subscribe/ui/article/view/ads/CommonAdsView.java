/*
 * Inflates a caller-given layout into itself and fills the parts shared by every ad item: title,
 * source name, the bottom-left mark (icon, text, color), publish time, and a click listener on the
 * root. updateView reads the current article's AdInfo and the holder kept as this view's tag.
 * Subclasses call super.bindViewHolder and super.updateView first and then fill their own extra
 * views. The refreshing flag is set by startRefresh and cleared at the end of every updateView
 * call, so callers can ask isRefreshing to see whether an update is still pending.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.BaseArticleView;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.data.model.MarkInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 广告类文章的基础视图，包含各类广告的公共部分
 */
public class CommonAdsView extends BaseArticleView {
    /**
     * True from startRefresh until the next updateView finishes, whichever branch that update
     * takes.
     */
    private boolean refreshing = false;

    public CommonAdsView(Context context,int layoutResId) {
        super(context);
        // The two-argument inflate with a non-null root attaches the layout as children of this
        // view, so later findViewById calls on this view find the layout's ids.
        LayoutInflater.from(this.context).inflate(layoutResId,
                this);
        initViews();
    }

    @Override
    protected ArticleViewHolder createViewHolder() {
        // Subclasses return their own holder subtype, and their casts in bindViewHolder and
        // updateView depend on it.
        return new CommonAdsViewHolder();
    }

    @Override
    protected void bindViewHolder(ArticleViewHolder viewHolder) {
        // The cast holds because the holder comes from createViewHolder, which every subclass
        // overrides with a subtype of CommonAdsViewHolder.
        CommonAdsViewHolder adsViewHolder = (CommonAdsViewHolder) viewHolder;
        adsViewHolder.titleView = (TextView) findViewById(R.id.txtview_content_title);
        SkinBuilder.with(adsViewHolder.titleView)
                .addAttr("textHighlight", R.color.ra_color_main).apply(false);
        adsViewHolder.hintLayout = findViewById(R.id.layout_hint_part);
        adsViewHolder.adsMarkLayout = findViewById(R.id.layout_ads_mark);
        adsViewHolder.adsMarkIcon = (ImageView) findViewById(R.id.imgview_ads_mark_icon);
        adsViewHolder.adsMarkText = (TextView) findViewById(R.id.txtview_ads_mark);
        adsViewHolder.adsSourceText = (TextView) findViewById(R.id.txtview_ads_source);
        adsViewHolder.adsUpdateTimeText = (TextView) findViewById(R.id.txtview_ads_update_time);
    }

    @Override
    protected void updateView() {
        // A null article, AdInfo or holder only logs; nothing is cleared, so a reused view keeps
        // whatever the previous binding showed.
        if (article == null) {
            Logger.debug("CommonAdsView", "refreshCommonData()| content is null");
        } else {
            AdInfo adInfo = article.getAdInfo();
            if (adInfo == null) {
                Logger.debug("CommonAdsView", "refreshCommonData()| ad info is null");
            } else {
                // The holder is read back from the view's tag rather than passed in, so the cast
                // assumes the tag holds the holder this class created.
                CommonAdsViewHolder holder = (CommonAdsViewHolder) getTag();
                if (holder == null) {
                    Logger.debug("CommonAdsView", "refreshCommonData()| holder is null");
                } else {
                    ArticleViewUtils.setTextOrHide(holder.titleView, adInfo.getTitle());
                    ArticleViewUtils.setTextOrHide(holder.adsSourceText, adInfo.getSourceName());

                    MarkInfo bottomLeftMark = adInfo.getBottomLeftMark();
                    if (bottomLeftMark == null) {
                        // 无icon和文字的配置，则隐藏icon区域
                        holder.adsMarkLayout.setVisibility(GONE);
                    } else {
                        // icon和文字区域都显示
                        holder.adsMarkLayout.setVisibility(VISIBLE);

                        String markIconUrl = bottomLeftMark.getMarkIconUrl();
                        // An empty icon URL hides only the icon, and the mark text can still show
                        // on its own.
                        if (StringUtils.isEmpty(markIconUrl)) {
                            holder.adsMarkIcon.setVisibility(GONE);
                        } else {
                            holder.adsMarkIcon.setVisibility(VISIBLE);
                            Glide.with(context)
                                    .load(markIconUrl)
                                    .dontAnimate()
                                    .into(holder.adsMarkIcon);
                        }

                        ArticleViewUtils.setTextOrHide(holder.adsMarkText,
                                bottomLeftMark.getMark());

                        // A color of 0 counts as unset and falls back to the theme color; because
                        // of this, fully transparent black (0x00000000) can never be chosen as a
                        // mark color.
                        int markColor = bottomLeftMark.getMarkColor();
                        if (markColor == 0) {
                            markColor = getResources().getColor(R.color.ra_color_content_supplement);
                        }
                        holder.adsMarkText.setTextColor(markColor);
                    }

                    ArticleViewUtils.setCountOrHide(holder.adsUpdateTimeText, adInfo.getPublishTime());

                    // A new listener is made on each update, so a click always reports the AdInfo
                    // of the latest update.
                    AdsClickListener adsClickListener = new AdsClickListener(this,adInfo);
                    holder.rootView.setOnClickListener(adsClickListener);
                }
            }
        }

        // Reached on every path through the branches above, so a refresh never stays marked as
        // running.
        refreshing = false;
    }

    /**
     * 当前View是否在刷新数据中
     *
     * @return true表示正在刷新数据，否则表示没有数据刷新操作
     */
    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Callers mark the start of a refresh here; updateView clears the flag.
     */
    public final void startRefresh() {
        refreshing = true;
    }

}
