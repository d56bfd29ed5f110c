/*
 * Card that shows one SubscribeInfo: a title (optionally highlighted), summary, round icon,
 * follower count, subscribe button and an optional blurred background. bindSubscribeInfoWithExtra
 * fills the views and starts the image loads; the background goes through BitmapTarget,
 * BitmapBlurTask and SetImageTask. Tapping the card opens the detail screen. Tapping the button
 * toggles the subscription through SubscribeManager, records statistics chosen by subscribeType
 * and extra, and then notifies the OnActionListener. Each card registers with SubscribeNotifier
 * when it is constructed, so subscription changes made anywhere update its button and count.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.search.ui.SearchScopeHolder;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.convert.HighlightFactory;
import com.iflytek.readassistant.dependency.base.convert.HighlightResult;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 订阅信息展示view
 * 点击view前往订阅详情， 点击订阅按钮进行订阅或取消订阅
 */
public final class SubscribeInfoView extends FrameLayout implements View.OnClickListener,
        SubscribeChangeListener {
    /**
     * The info from the last bind. onSubscribeChanged changes its subscribed flag and count in
     * place, so the caller's object sees those changes too.
     */
    private SubscribeInfo subscribeInfo;

    private OnActionListener listener;

    /**
     * Compared with SubscribeItemScene.HOT, EXPLORE and SUBSCRIBE_LIST to pick the statistics
     * event id. Any other value, including the default 0, records no subscribe statistic.
     */
    private int subscribeType;

    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private ImageView subscribeButton;
    private TextView subCountView;
    /**
     * Package-visible so that SetImageTask can set the blurred drawable.
     */
    ImageView backgroundView;

    /**
     * Optional context passed to bindSubscribeInfoWithExtra. When it is a CardsInfo, clicks also
     * record search statistics built from its sort number, page number, session id and search
     * type.
     */
    private Object extra;
    /**
     * Set by enableTitleHighlight. It is read only while binding, so it must be set before
     * bindSubscribeInfo to affect the title.
     */
    private boolean highlightTitle = false;

    public SubscribeInfoView(@NonNull Context context) {
        this(context, R.layout.ra_view_subscribe_info_item);
    }

    /**
     * The layout id is chosen by the caller, so any lookup below may return null when that layout
     * lacks the id. This is why the other methods check each view before using it.
     */
    public SubscribeInfoView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this);

        iconView = (ImageView) findViewById(R.id.subscribe_info_img);
        titleView = (TextView) findViewById(R.id.title);
        SkinBuilder.with(titleView).addAttr("textHighlight", R.color.ra_color_main).apply(false);
        descriptionView = (TextView) findViewById(R.id.description);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        backgroundView = (ImageView) findViewById(R.id.background_imageview);
        subCountView = (TextView) findViewById(R.id.sub_count);
        // The card and its button share this listener; onClick tells them apart by the view passed
        // in.
        setOnClickListener(this);
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(this);
        }
        // The notifier keeps only a weak reference, so registering does not keep this card alive
        // after it is no longer used.
        SubscribeNotifier.getInstance().addListener(this);
    }

    public final void setSubscribeType(int subType) {
        this.subscribeType = subType;
    }

    @Override
    public final void onSubscribeChanged(SubscribeInfo info) {
        // Null events and events for other subscriptions are ignored. Matching uses
        // SubscribeInfo.equals, so an unbound card, whose subscribeInfo is null, ignores every
        // event.
        if (info == null || !info.equals(subscribeInfo)) {
            return;
        }
        subscribeInfo.setHasSubed(info.isHasSubed());
        if (subscribeButton != null) {
            subscribeButton.setSelected(subscribeInfo.isHasSubed());
        }
        // The count is adjusted locally: +1 on subscribe and -1 on unsubscribe, floored at 0. For
        // example, a count of 0 followed by an unsubscribe stays 0 instead of becoming -1.
        if (info.isHasSubed()) {
            subscribeInfo.setSubCount(subscribeInfo.getSubCount() + 1);
        } else {
            int count = subscribeInfo.getSubCount() - 1;
            subscribeInfo.setSubCount(count < 0 ? 0 : count);
        }
        if (subCountView != null) {
            // formatCount receives "0" as its second argument, and the "followers" suffix is
            // appended to the formatted number.
            String count = ArticleViewUtils.formatCount(subscribeInfo.getSubCount(), "0");
            subCountView.setText(count + "人关注");
        }
    }

    public final void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public final void bindSubscribeInfo(SubscribeInfo info) {
        bindSubscribeInfoWithExtra(info, null);
    }

    public final void bindSubscribeInfoWithExtra(SubscribeInfo info, Object extra) {
        // With a null info, every view and the stored info and extra are left exactly as they
        // were.
        if (info != null) {
            if (titleView != null) {
                if (highlightTitle) {
                    int color = SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main);
                    String hexColor = ColorUtils.toHexColor(color);
                    String highlightName = info.getHighlightName();
                    // The highlight is rebuilt from the origin name when none is cached, or when
                    // the cached markup does not contain the current main color's hex string.
                    // After a skin change, the next bind therefore rebuilds it in the new color.
                    // The plain text from the builder becomes the show name.
                    if (highlightName == null || !highlightName.contains(hexColor)) {
                        HighlightResult highlightResult = HighlightFactory.buildHighlight(info
                                .getOriginName(), hexColor);
                        info.setShowName(highlightResult.plainText);
                        info.setHighlightName(highlightResult.html);
                    }
                    // The highlight markup is rendered through Html.fromHtml, and the origin name
                    // is put under the origin_text_tag tag.
                    titleView.setText(Html.fromHtml(info.getHighlightName()));
                    titleView.setTag(R.id.origin_text_tag, info.getOriginName());
                } else {
                    titleView.setText(info.getShowName());
                    // The tag is cleared in the plain branch so that a reused card does not keep
                    // an origin name from an earlier highlighted bind.
                    titleView.setTag(R.id.origin_text_tag, null);
                }
            }
            if (descriptionView != null) {
                descriptionView.setText(info.getSummary());
            }

            // Stored before the icon load and the button code below, because the icon load reads
            // this.subscribeInfo and the clicks depend on it.
            this.subscribeInfo = info;
            this.extra = extra;
            if (iconView != null) {
                Glide.with(getContext())
                        .load(this.subscribeInfo.getImageUrl())
                        .placeholder(R.drawable.ra_ic_state_portrait_choice_nor).error(R.drawable
                        .ra_ic_state_portrait_choice_nor)
                        .transform(new BitmapTransformation[]{new RoundedTransformation(getContext())})
                        .into(iconView);
            }

            if (subscribeButton != null) {
                // The selected state comes from SubscribeManager, not from the info's own
                // subscribed flag.
                if (SubscribeManager.getInstance().isSubscribed(info)) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
                // Fixed subscriptions hide the button with INVISIBLE, which keeps its space in the
                // layout so the card does not shift.
                if (info.isFixed()) {
                    subscribeButton.setVisibility(View.INVISIBLE);
                } else {
                    subscribeButton.setVisibility(View.VISIBLE);
                }
            }
            if (subCountView != null) {
                String count = ArticleViewUtils.formatCount(subscribeInfo.getSubCount(), "0");
                subCountView.setText(count + "人关注");
            }

            if (backgroundView != null) {
                // Requested as a Bitmap so that BitmapTarget receives a bitmap it can blur. Each
                // bind creates a new target.
                Glide.with(getContext()).load(info.getImageUrl())
                        .asBitmap()
                        .into(new BitmapTarget(this));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // A tap on the card itself opens the detail screen, a tap on the subscribe_btn id toggles
        // the subscription, and taps on any other view are ignored.
        if (v == this) {
            //跳转至关注详情页面
            Bundle bundle = new Bundle();
            // Uses the same "EXTRA_SUBSCRIBE_INFO" key as DetailClickListener. If the card was
            // never bound, null is passed.
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
            AndroidUtil.gotoActivity(v.getContext(), SubscribeDetailActivity.class, bundle);

            // 统计搜索进入关注点击事件
            if (extra instanceof CardsInfo) {
                CardsInfo cardsInfo = (CardsInfo) extra;
                DataStatisticsHelper.recordHtEvent("SS01001", EventExtraBuilder.newBuilder()
                        .putExtra("d_sortno", cardsInfo.getSortNum() + "")
                        .putExtra("d_pageno", cardsInfo.getPageNum() + "")
                        .putExtra("d_textno", subscribeInfo.getSubId())
                        .putExtra("d_resultfrom", "0")
                        .putExtra("i_ssid", cardsInfo.getIsid())
                        .putExtra("d_entrypage", SearchScopeHolder.getCurrentScope().getCode())
                        .putExtra("d_viewtype", "2")
                        .putExtra("d_stype", cardsInfo.getSearchType()).getExtraMap());
            }
        } else if (v.getId() == R.id.subscribe_btn) {
            // The toggle direction comes from SubscribeManager's state, not from the button's
            // selected flag. The statistics event id depends on both the direction and
            // subscribeType.
            boolean subed = SubscribeManager.getInstance().isSubscribed(
                    subscribeInfo);
            String eventId;
            if (subed) {
                SubscribeManager.getInstance().unsubscribe(
                        subscribeInfo);
                // 统计订阅删除事件
                if (SubscribeItemScene.HOT == subscribeType) {
                    eventId = "FT02007";
                } else if (SubscribeItemScene.EXPLORE == subscribeType) {
                    eventId = "FT02005";
                } else if (SubscribeItemScene.SUBSCRIBE_LIST == subscribeType) {
                    eventId = "FT07003";
                } else {
                    eventId = null;
                }
                // When no scene matched, eventId is null and no operation event is recorded; the
                // search statistic below still depends only on extra.
                if (!StringUtils.isEmpty(eventId)) {
                    DataStatisticsHelper.recordOpEventWithBuilder(eventId,
                            EventExtraBuilder.newBuilder().putExtra("d_subscription", subscribeInfo.getName()));
                }

                // 统计搜索进入取消关注点击事件
                if (extra instanceof CardsInfo) {
                    CardsInfo cardsInfo = (CardsInfo) extra;
                    DataStatisticsHelper.recordHtEvent("SS01003", EventExtraBuilder.newBuilder()
                            .putExtra("d_sortno", cardsInfo.getSortNum() + "")
                            .putExtra("d_pageno", cardsInfo.getPageNum() + "")
                            .putExtra("d_textno", subscribeInfo.getSubId())
                            .putExtra("d_resultfrom", "0")
                            .putExtra("i_ssid", cardsInfo.getIsid())
                            .putExtra("d_entrypage", SearchScopeHolder.getCurrentScope().getCode())
                            .putExtra("d_stype", cardsInfo.getSearchType()).getExtraMap());
                }
            } else {
                // Add branch: it mirrors the remove branch with different event ids and search
                // statistic.
                SubscribeManager.getInstance().subscribe(
                        subscribeInfo);

                // 统计订阅添加事件
                if (SubscribeItemScene.HOT == subscribeType) {
                    eventId = "FT02006";
                } else if (SubscribeItemScene.EXPLORE == subscribeType) {
                    eventId = "FT02004";
                } else if (SubscribeItemScene.SUBSCRIBE_LIST == subscribeType) {
                    eventId = "FT07002";
                } else {
                    eventId = null;
                }
                if (!StringUtils.isEmpty(eventId)) {
                    DataStatisticsHelper.recordOpEventWithBuilder(eventId,
                            EventExtraBuilder.newBuilder().putExtra("d_subscription", subscribeInfo.getName()));
                }

                // 统计搜索进入添加关注点击事件
                if (extra instanceof CardsInfo) {
                    CardsInfo cardsInfo = (CardsInfo) extra;
                    DataStatisticsHelper.recordHtEvent("SS01002", EventExtraBuilder.newBuilder()
                            .putExtra("d_sortno", cardsInfo.getSortNum() + "")
                            .putExtra("d_pageno", cardsInfo.getPageNum() + "")
                            .putExtra("d_textno", subscribeInfo.getSubId())
                            .putExtra("d_resultfrom", "0")
                            .putExtra("i_ssid", cardsInfo.getIsid())
                            .putExtra("d_entrypage", SearchScopeHolder.getCurrentScope().getCode())
                            .putExtra("d_stype", cardsInfo.getSearchType()).getExtraMap());
                }
            }
            // Called after either direction of the toggle, but not after a tap on the card.
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * Only later binds use this; a title that is already shown is not redrawn.
     */
    public final void enableTitleHighlight() {
        this.highlightTitle = true;
    }
}
