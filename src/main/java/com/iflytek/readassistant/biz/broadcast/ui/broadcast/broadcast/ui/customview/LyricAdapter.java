/*
 * Grouped list adapter for the chapter view, holding a title item of type 0 at the front followed
 * by one item of type 1 per parsed paragraph. Each type is drawn by its own factory, registered in
 * the constructor.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import java.util.ArrayList;

import com.iflytek.readassistant.biz.novel.chapter.analysis.Paragraph;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.GroupedRecyclerAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ListItem;

final class LyricAdapter extends GroupedRecyclerAdapter {
    final ChapterView chapterView;

    public final void addTitle(String chapterTitle) {
        removeItems(0);
        ListItem item = new ListItem(0, chapterTitle);
        // The title is always inserted at index 0, so it stays ahead of the paragraph items
        // appended by setLyrics.
        items.add(0, item);
        notifyDataSetChanged();
    }

    public final void setLyrics(String text) {
        removeItems(1);
        // ChapterView's paragraph list is refilled from the sentence locator's parse of the text,
        // so the rows and the locator's sentence lookups come from the same parse.
        chapterView.paragraphs.clear();
        chapterView.sentenceLocator.parse(text);
        chapterView.paragraphs.addAll(chapterView.sentenceLocator.getParagraphs());
        for (Paragraph lyricLine : chapterView.paragraphs) {
            ListItem item = new ListItem(1, lyricLine);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public LyricAdapter(ChapterView chapterView) {
        this.chapterView = chapterView;

        setItems(new ArrayList<ListItem>());
        addItemViewAdapter(0, new LyricTitleViewFactory(this, chapterView));
        addItemViewAdapter(1, new LyricItemViewFactory(this, chapterView));
    }
}
