/*
 * Builds and binds the paragraph rows of the lyric list. Each row is a HighlightTextView that
 * shows the paragraph with page tags stripped. The chapter's current highlight range is shifted
 * into paragraph coordinates, and each bind attaches a fresh touch listener that turns taps into
 * seeks.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.novel.chapter.analysis.Paragraph;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.font.ViewStyler;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

final class LyricItemViewFactory extends ItemViewAdapter {
    final LyricAdapter adapter;
    final ChapterView chapterView;

    LyricItemViewFactory(LyricAdapter adapter, ChapterView chapterView) {
        this.adapter = adapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        HighlightTextView textView = ((HighlightTextView) LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_lyric_item, parent, false));

        textView.setHighlightColor(adapter.chapterView.textOffset);

        return textView;
    }

    @Override
    public final void bindView(View view, Object item, int position) {
        HighlightTextView textView = ((HighlightTextView) view);
        Paragraph lyricLine = (Paragraph) item;

        textView.setText(MetaDataHelper.stripPageTags(lyricLine.getContent()));

        // Highlight bounds are chapter offsets, so they are shifted by the paragraph's start; for
        // example, a highlight of 120 to 135 in a paragraph starting at 100 becomes 20 to 35. For
        // other paragraphs the shifted bounds fall below 0 or past the text.
        int start = adapter.chapterView.highlightStart - lyricLine.getStartIndex();
        textView.highlightRange(start, start + adapter.chapterView.highlightEnd - adapter.chapterView.highlightStart);

        // A new listener on each bind ties taps to the paragraph now bound to this row, since
        // recycled views are rebound to other paragraphs.
        textView.setOnTouchListener(new LyricItemTouchListener(this, textView, lyricLine));

        SkinManagerImpl.getInstance().applySkinTo(textView, true);
        ViewStyler.getInstance().apply(textView);
    }
}
