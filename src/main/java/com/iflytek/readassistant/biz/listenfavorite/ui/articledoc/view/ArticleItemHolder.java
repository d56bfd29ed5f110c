/*
 * Holds the child views of one ArticleDocItemView row, found once in its constructor and read back
 * from the view tag. Some fields are public so other code can reach them.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ArticleItemHolder {
    View rootView;
    LinearLayout textContent;
    TextView titleView;
    TextView categoryView;
    TextView readPercentView;
    public LinearLayout articleContent;
    public FrameLayout articlePicWrapper;
    public ImageView articlePic;
    public LinearLayout articleActions;
    public ImageView actionIcon;
    public View dividerLine;
}
