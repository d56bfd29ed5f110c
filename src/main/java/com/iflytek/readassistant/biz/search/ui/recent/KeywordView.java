/*
 * Inflates the recent-search row layout into itself and shows one keyword's text; the logo and
 * delete images are looked up here, while bindKeyword sets only the text.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 最近搜索关键词项
 */
public class KeywordView extends LinearLayout {

    private TextView keywordsView;

    private ImageView logoView;

    private ImageView deleteView;

    public KeywordView(Context context) {
        // Passes a null attribute set and style 0 to the three-argument constructor, which does
        // all the inflating.
        this(context, null, 0);
    }

    public KeywordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search_keywords, this);

        logoView = (ImageView) findViewById(R.id.imgview_logo);
        keywordsView = (TextView) findViewById(R.id.txtview_keywords);
        deleteView = (ImageView) findViewById(R.id.imgview_delete_keywords);
    }

    public final void bindKeyword(RecentKeyword recentKeyword) {
        // A null keyword leaves whatever text the row showed before.
        if (recentKeyword != null) {
            keywordsView.setText(recentKeyword.getKeyword());
        }
    }

}
