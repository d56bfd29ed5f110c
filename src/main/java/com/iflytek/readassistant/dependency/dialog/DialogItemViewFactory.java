/*
 * Builds one view per CommonDialogItem for use as CommonMoreDialog entries. Each entry is a
 * vertical wrapper holding a horizontal row with an icon and a name. Every entry except the last
 * also gets a divider line underneath. Colours and drawables are applied through SkinBuilder
 * rather than set directly.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单条目生成工厂
 *
 */
public final class DialogItemViewFactory {

    /**
     * 创建条目视图
     * @param context 上下文
     * @param itemList 条目列表
     * @return 条目对应的视图
     */
    public static List<View> createItemViews(Context context, List<CommonDialogItem> itemList){
        if(itemList == null){
            // A null list gives null, while an empty list gives an empty, non-null list.
            return null;
        }else{
            int size = itemList.size();
            List<View> viewList = new ArrayList<>();
            // The array only holds the wrappers while they are built, and the returned list keeps
            // the item order.
            LinearLayout[] itemLayouts = new LinearLayout[size];
            for(int i = 0; i < size; i++){
                itemLayouts[i] = new LinearLayout(context);
                // Vertical, so the divider sits below the row.
                itemLayouts[i].setOrientation(LinearLayout.VERTICAL);
                // 设置条目背景
                SkinBuilder.with(itemLayouts[i])
                        .addAttr("background", R.drawable.ra_item_bg_list)
                        .apply(false);
                // 单个条目布局
                LinearLayout itemLayout = new LinearLayout(context);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                // 条目对应的图标
                ImageView itemIcon = new ImageView(context);
                // The icon goes in as the skin "src" attribute from getItemIcon, in the same way
                // as the other skinned values.
                SkinBuilder.with(itemIcon)
                        .addAttr("src", itemList.get(i).getItemIcon())
                        .apply(false);
                // The icon is 25 x 25 dp with 15 dp margins on the left, top and bottom, so each
                // row is at least 25 + 15 + 15 = 55 dp tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DimenUtils.dipToPx(context, 25.0),
                        DimenUtils.dipToPx(context, 25.0)
                );
                layoutParams.leftMargin = DimenUtils.dipToPx(context, 15.0);
                layoutParams.topMargin = DimenUtils.dipToPx(context, 15.0);
                layoutParams.bottomMargin = DimenUtils.dipToPx(context, 15.0);
                itemLayout.addView(itemIcon, layoutParams);
                // 条目对应的名字
                TextView itemName = new TextView(context);
                itemName.setText(itemList.get(i).getItemName());
                // This is 16 sp, since TextView.setTextSize takes scaled pixels by default.
                itemName.setTextSize(16);
                SkinBuilder.with(itemName)
                        .addAttr("textColor", R.color.ra_color_content)
                        .apply(false);
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Centres the name vertically against the icon, 15 dp to its right.
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = DimenUtils.dipToPx(context, 15.0);
                itemLayout.addView(itemName, layoutParams);
                itemLayouts[i].addView(itemLayout);
                // 条目底部分割线
                if(i != size - 1) {
                    View splitLine = new View(context);
                    SkinBuilder.with(splitLine)
                            .addAttr("background", R.color.ra_color_divider_light)
                            .apply(false);
                    // The divider is full width and 1 raw pixel high, not 1 dp.
                    LinearLayout.LayoutParams splitLineLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1
                    );
                    itemLayouts[i].addView(splitLine, splitLineLayoutParams);
                }
                viewList.add(itemLayouts[i]);
            }
            return viewList;
        }
    }

}
