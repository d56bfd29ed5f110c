/*
 * Builds and binds the title row of the lyric list: it inflates a plain TextView layout and, on
 * bind, shows the item as the title and applies the current skin and font styling.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.font.ViewStyler;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

final class LyricTitleViewFactory extends ItemViewAdapter {
    final LyricAdapter adapter;
    final ChapterView chapterView;

    LyricTitleViewFactory(LyricAdapter adapter, ChapterView chapterView) {
        this.adapter = adapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        return (TextView) LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_lyric_title, parent, false);
    }

    @Override
    public final void bindView(View view, Object item, int position) {
        TextView textView = ((TextView) view);
        // The item must be a String; LyricAdapter.addTitle stores the chapter title as a type 0
        // item.
        textView.setText((String) item);

        // Styling is reapplied on every bind, so a recycled row picks up the current skin and
        // font.
        SkinManagerImpl.getInstance().applySkinTo(textView, true);
        ViewStyler.getInstance().apply(textView);
    }
}
