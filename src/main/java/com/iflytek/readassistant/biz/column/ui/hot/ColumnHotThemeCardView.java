/*
 * Card showing a title and a horizontal row of theme entries built from a CardsInfo. setThemeData
 * clears the row and creates one ColumnHotThemeEntryView per non-null ThemeInfo, each sized
 * 125x65dp with margins that depend on its position. It then sets the title, falling back to a
 * default, and reapplies the skin. Each call rebuilds the row from scratch.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

public class ColumnHotThemeCardView extends FrameLayout {

    /**
     * 主题入口容器
     */
    private LinearLayout themeContainer;

    /**
     * 标题
     */
    private TextView title;

    public ColumnHotThemeCardView(@NonNull Context context) {
        // The layout is inflated into this frame and the views are looked up in the three-argument
        // constructor.
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);
        title = (TextView) findViewById(R.id.column_special_card_title_textview);
        themeContainer = (LinearLayout) findViewById(R.id.column_special_card_root);
    }

    public final void setThemeData(CardsInfo cardsInfo) {

        // Clearing comes first, so a null or empty card leaves an empty row, while the title keeps
        // whatever the previous call set.
        themeContainer.removeAllViews();

        if (cardsInfo == null
                || CollectionUtils.isEmpty(cardsInfo.getThemeInfoList())) {
            return;
        }

        int size = cardsInfo.getThemeInfoList().size();

        for (int i = 0; i < size; i++) {
            ThemeInfo themeInfo = cardsInfo.getThemeInfoList().get(i);

            if (themeInfo == null) {
                continue;
            }

            ColumnHotThemeEntryView entryView =
                    new ColumnHotThemeEntryView(getContext());
            entryView.bindData(themeInfo);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(getContext(), 125.0), DimenUtils.dpToPx(getContext(), 65.0));

            // Outer edges get 11dp and inner sides 6dp, so neighbours sit 12dp apart. Three items
            // get 11/6, 6/6 and 6/11, and a single item gets 11/11. Positions use the raw list
            // index, so skipped null entries still count: if the last element is null, the last
            // shown entry gets a 6dp right margin.
            int leftMarginInDp;
            int rightMarginInDp;
            if (i == 0 && i == size - 1) {
                leftMarginInDp = 11;
                rightMarginInDp = 11;
            } else if (i == 0) {
                leftMarginInDp = 11;
                rightMarginInDp = 6;
            } else if (i == size - 1) {
                leftMarginInDp = 6;
                rightMarginInDp = 11;
            } else {
                leftMarginInDp = 6;
                rightMarginInDp = 6;
            }

            layoutParams.leftMargin = DimenUtils.dpToPx(getContext(), leftMarginInDp);
            layoutParams.rightMargin = DimenUtils.dpToPx(getContext(), rightMarginInDp);

            themeContainer.addView(entryView, layoutParams);

        }

        // The default title is used whenever the card's own title is empty.
        String titleStr = "推荐主题";

        if (!StringUtils.isEmpty(cardsInfo.getTitle())) {
            titleStr = cardsInfo.getTitle();
        }

        title.setText(titleStr);

        // This runs last, so the skin pass covers the rebuilt row and the new title.
        SkinManagerImpl.getInstance().applySkinTo(this, true);
    }
}
