/*
 * Banner carousel for a column page. The constructor fixes the height at 145 dp and registers a
 * skin attribute with dark and white indicator drawables, so skin changes restyle the indicator.
 * Callers set channelId and then call refreshData. refreshData collapses the view to zero size
 * when channelId or the list is empty. Otherwise it wraps each BannerInfo in a BannerItem, passes
 * the items to setPages with a BannerHolderCreator, and sets auto-turning according to the item
 * count.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.biz.banner.skin.BannerIndicatorColorAttr;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:栏目页Banner自定义控件
 */
public class ColumnBannerView extends ConvenientBanner<BannerItem> {

    private static final String TAG = "ColumnBannerView";
    /**
     * Package-visible so BannerHolderCreator can copy it into each new BannerViewHolder, where
     * click statistics read it.
     */
    String channelId;

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateLayoutHeight();
        BannerIndicatorColorAttr indicatorColorAttr = new BannerIndicatorColorAttr(new int[]{
                com.iflytek.readassistant.voicereader.R.drawable.ra_bg_column_banner_indicator_dark,
                com.iflytek.readassistant.voicereader.R.drawable.ra_bg_column_banner_indicator_white
        });
        // Registering the attribute on this view lets BannerIndicatorColorApplier resolve its two
        // drawable ids for the current skin.
        SkinBuilder.with(this).addAttrs(indicatorColorAttr).apply(false);
    }

    /**
     * 设置频道ID
     */
    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 刷新数据
     * @param bannerInfoList 轮播图信息列表
     */
    public final void refreshData(List<BannerInfo> bannerInfoList) {
        Logger.debug(TAG, "refreshData() channelId = " + channelId);

        // channelId 不能为空
        if (StringUtils.isEmpty(channelId)) {
            Logger.debug(TAG, "refreshData() channelId is null");
            hideLayout();
            return;
        }

        // bannerInfoList 不能为空
        if (CollectionUtils.isEmpty(bannerInfoList)) {
            Logger.debug(TAG, "refreshData() bannerInfoList is null");
            hideLayout();
            return;
        }

        // The height must be restored here, because an earlier call may have collapsed the view to
        // 0 by 0 through hideLayout.
        updateLayoutHeight();
        // 构建轮播条目
        List<BannerItem> bannerItemList = new ArrayList<>();
        for (BannerInfo bannerInfo : bannerInfoList) {
            bannerItemList.add(new BannerItem(bannerInfo));
        }

        // 刷新Banner数据
        setPages(new BannerHolderCreator(this), bannerItemList);

        // 只有一条内容时不自动轮播
        boolean onlyOneItem = bannerInfoList.size() == 1;
        a(!onlyOneItem);
        // Example: a list of three items gives onlyOneItem false, so the else branch starts
        // turning pages every 8000 ms.
        if (onlyOneItem) {
            c(false);
            b(false);
            a();
        } else {
            c(true);
            b(true);
            startTurning(8000);
        }
    }

    /**
     * 派发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 更新栏目页banner的布局高度
     */
    private void updateLayoutHeight(){
        // AbsListView params are used to match a list-row parent; the width fills the parent and
        // the height is 145 dp converted to pixels for the device density.
        int width = AbsListView.LayoutParams.MATCH_PARENT;
        int height;
        height = DimenUtils.dip2px(getContext(), 145.0);
        setLayoutParams(new AbsListView.LayoutParams(width, height));
    }

    /**
     * 隐藏布局(没数据不需要显示)
     */
    private void hideLayout() {
        setLayoutParams(new AbsListView.LayoutParams(0,0));
    }

}
