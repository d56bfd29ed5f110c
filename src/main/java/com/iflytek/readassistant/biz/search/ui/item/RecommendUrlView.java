/*
 * Shows one row of the recommended URL list with its keyword; a tap lets RecommendUrlClickListener
 * open the prefix followed by the keyword in the browser.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 作为推荐网址列表中单个列表项的view
 *
 */
public class RecommendUrlView extends FrameLayout {

    private TextView keyTextView;

    /**
     * keyword and prefix are package-private so the click listener reads them at click time; both
     * start null.
     */
    String keyword;

    String prefix;

    public RecommendUrlView(Context context) {
        this(context, null);
    }

    public RecommendUrlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_recommend_url_item, this);

        keyTextView = (TextView) findViewById(R.id.search_key_textview);

        setOnClickListener(new RecommendUrlClickListener(this));
    }

    public final void setPrefix(String prefix) {
        // An empty prefix is ignored, so the earlier prefix stays in place. For example,
        // setPrefix("") after a valid prefix keeps the valid one.
        if (!StringUtils.isEmpty(prefix)) {
            this.prefix = prefix;
        }
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
        keyTextView.setText(keyword);
    }
}
