/*
 * Fills a vertical list with one tappable title row per related article. Each call to setItems
 * throws away every old row and rebuilds from the given cards. Tapping a row turns its article
 * into browser data and opens it through AndroidUtil.gotoBrowser.
 */
package com.iflytek.readassistant.biz.detailpage.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.List;

/**
 * 详情页底部的相关文章：每篇一行标题，点击打开文章
 */
public class ListItemView extends LinearLayout {

    public ListItemView(Context context) {
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<CardsInfo> items) {
        // Old rows are removed first, so passing null leaves the view empty rather than showing
        // stale titles.
        removeAllViews();
        if (items == null) {
            return;
        }
        // 15 dp is used on the sides and half of it top and bottom. At 3 px per dp that gives 45
        // px and 22 px, since integer division drops the remainder.
        int padding = DimenUtils.dipToPx(getContext(), 15.0);
        for (CardsInfo cardsInfo : items) {
            // Null cards and cards without a first article are skipped and get no row.
            final ArticleInfo articleInfo = cardsInfo == null ? null : cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            TextView titleView = new TextView(getContext());
            titleView.setPadding(padding, padding / 2, padding, padding / 2);
            titleView.setTextSize(16f);
            titleView.setText(articleInfo.getTitle());
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser data is built at tap time with related_article as the source.
                    // When it comes back null, the tap does nothing.
                    BrowserData data = BrowserData.fromArticle(articleInfo, RouteSource.related_article, FlagType.FLAG_SHOW_WITH_ACTION);
                    if (data != null) {
                        AndroidUtil.gotoBrowser(getContext(), data);
                    }
                }
            });
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
