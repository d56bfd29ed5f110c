/*
 * Builds a horizontal strip of hot-theme entries from a CardInfo. refreshThemes clears the root
 * LinearLayout and creates one ColumnHotThemeEntryView for each non-null ThemeInfo in the card's
 * theme list. It sizes and spaces each entry, then sets the card title and applies the skin. The
 * layout is inflated once in the constructor, and every refresh reuses the title and root views
 * found there.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.util.DimensionUtils;
import com.iflytek.readassistant.dependency.base.model.CardInfo;
import com.iflytek.readassistant.dependency.base.model.theme.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 热门主题卡片
 * 
 */
public class ColumnHotThemeCardView extends FrameLayout {

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 根布局节点
     */
    private LinearLayout rootLayout;
    
    public ColumnHotThemeCardView(@NonNull Context context) {
        // Delegates to the three-argument constructor so inflation and view lookup happen in one
        // place.
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);
        titleView = (TextView) findViewById(R.id.column_special_card_title_textview);
        rootLayout = (LinearLayout) findViewById(R.id.column_special_card_root);
    }

    /**
     * Can be called repeatedly; each call rebuilds the children from scratch instead of updating
     * them.
     */
    public final void refreshThemes(CardInfo themeInfoCard) {
        // Children are removed before the null/empty check. An empty card therefore leaves an
        // empty strip, the title keeps its previous text, and no skin is applied.
        rootLayout.removeAllViews();
        if (themeInfoCard == null || CollectionUtils.isEmpty(themeInfoCard.getThemeList())) {
            return;
        }

        int size = themeInfoCard.getThemeList().size();

        for (int i = 0; i < size; i++) {
            ThemeInfo themeInfo = themeInfoCard.getThemeList().get(i);
            if (themeInfo == null) {
                continue;
            }

            // 添加专题卡片子项
            ColumnHotThemeEntryView view = new ColumnHotThemeEntryView(getContext());
            view.refreshData(themeInfo);

            int width = DimensionUtils.dip2px(getContext(), 125.0);
            int height = DimensionUtils.dip2px(getContext(), 65.0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // Outer edges get 11dp and inner edges 6dp, so neighbours sit 12dp apart. With three
            // themes the left/right margins are 11/6, 6/6 and 6/11, and a single theme gets 11 on
            // both sides. The test uses the list index, so a skipped null entry is still counted.
            int layoutMarginLeft = i == 0 ? 11 : 6;
            int layoutMarginRight = i == size - 1 ? 11 : 6;
            layoutParams.leftMargin = DimensionUtils.dip2px(getContext(), layoutMarginLeft);
            layoutParams.rightMargin = DimensionUtils.dip2px(getContext(), layoutMarginRight);

            rootLayout.addView(view, layoutParams);
        }

        // 设置卡片标题
        String title = StringUtils.isEmpty((CharSequence) themeInfoCard.getTitle()) ? "推荐主题" : themeInfoCard.getTitle();
        titleView.setText(title);

        // Called last, after the new entry views are attached and the title is set.
        SkinManager.getInstance().applySkin(this, true);
    }

}
