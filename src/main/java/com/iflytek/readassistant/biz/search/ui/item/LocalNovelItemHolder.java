/*
 * Holds the child views of one local novel result row; LocalNovelSearchItemView fills it once and
 * stores it as its tag.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class LocalNovelItemHolder {
    View rootView;
    FrameLayout coverLayout;
    ImageView coverPic;
    TextView coverPicTitle;
    TextView title;
    ImageView playCheckbox;
}
