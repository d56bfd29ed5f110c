/*
 * Row that invites the user to add an article. It inflates its layout into itself, and a click
 * anywhere on the row goes to AddArticleClickListener, which records a statistic and posts an
 * add-article event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.voicereader.R;

public class DocumentAddArticleView extends LinearLayout {
    public DocumentAddArticleView(Context context) {
        this(context, null);
    }

    public DocumentAddArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentAddArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_add_article_item, this);
        // The listener is set on the whole row instead of on a child view, so the entire row area
        // is clickable.
        this.setOnClickListener(new AddArticleClickListener(this));
    }
}
