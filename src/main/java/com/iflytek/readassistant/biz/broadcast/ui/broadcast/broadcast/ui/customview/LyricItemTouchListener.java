/*
 * Turns a tap on one paragraph row into a seek. It picks the tapped line from y and the character
 * on that line from x by measuring text prefixes. It then converts that position to a chapter
 * offset, snaps it to the start of the containing sentence and passes it to the chapter listener.
 * A horizontal move wider than the touch slop since the down makes the gesture a drag, and no seek
 * is sent.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.novel.chapter.analysis.Paragraph;
import com.iflytek.readassistant.biz.novel.chapter.analysis.Sentence;

final class LyricItemTouchListener implements View.OnTouchListener {
    final LyricItemViewFactory viewFactory;
    final HighlightTextView textView;
    final Paragraph lyricLine;

    private float downX;
    /**
     * Set once the finger drifts horizontally beyond ChapterView.touchSlop; an up after that is
     * treated as a drag, not a tap.
     */
    private boolean moved;

    LyricItemTouchListener(LyricItemViewFactory viewFactory, HighlightTextView textView, Paragraph lyricLine) {
        this.viewFactory = viewFactory;
        this.textView = textView;
        this.lyricLine = lyricLine;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                moved = false;
                break;

            case MotionEvent.ACTION_UP:
                if (!moved) {

                    Layout layout = textView.getLayout();

                    int line = (int) (y / textView.getLineHeight());
                    line = Math.min(line, layout.getLineCount() - 1);
                    line = Math.max(line, 0);

                    String content = lyricLine.getContent();
                    int lineStart = layout.getLineStart(line);
                    int lineEnd = layout.getLineEnd(line);

                    // 根据点击的横坐标找到所在字符在行内的下标
                    int index = Math.max(lineEnd - lineStart - 1, 0);
                    // Marks ending the line belong to no sentence or to the next one, so a tap past
                    // the text stops at the line's last letter or digit.
                    while (index > 0 && !Character.isLetterOrDigit(content.charAt(lineStart + index))) {
                        index--;
                    }
                    // This finds the first prefix wider than the tap x. If none is wider, index
                    // stays at that last letter of the line.
                    for (int i = lineStart; i < lineEnd; i++) {
                        String subString = content.substring(lineStart, i + 1);
                        if (textView.getPaint().measureText(subString) > x - textView.getPaddingLeft()) {
                            index = i - lineStart;
                            break;
                        }
                    }

                    // Converts the index within the line to an offset in the paragraph, then to a
                    // chapter offset by adding the paragraph's start.
                    index += lineStart;
                    index += lyricLine.getStartIndex();

                    Sentence sentence = viewFactory.adapter.chapterView.sentenceLocator.getSentenceAt(index);
                    // If no sentence covers that offset, the raw character offset is sent instead.
                    index = sentence != null ? sentence.getStartIndex() : index;

                    if (viewFactory.adapter.chapterView.chapterListener != null)
                        viewFactory.adapter.chapterView.chapterListener.onSeekTo(index);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Only horizontal drift counts, and it is re-evaluated on every move, so returning
                // near the down point makes the gesture a tap again.
                moved = Math.abs(x - downX) > ChapterView.touchSlop;
                break;
        }
        return false;
    }
}
