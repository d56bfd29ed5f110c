/*
 * Holds one grid item's views so getView can fill them without searching the layout.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 导读站点Item的视图引用，存放在GuideSiteItemView的tag中
 */
final class GuideSiteHolder {
    View rootView;
    ImageView picView;
    TextView nameView;
}
