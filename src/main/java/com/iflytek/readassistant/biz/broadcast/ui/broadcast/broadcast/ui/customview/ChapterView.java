/*
 * Shows a chapter as a scrolling list of paragraphs and keeps the sentence being read highlighted
 * and centred. setHighlightWithScroll stores the character range, finds the paragraph that holds
 * its end, refreshes the adapter and calls locateToCurrentSentence. That method skips the scroll
 * while the user touches, scrolls or is within the touch timeout. Otherwise it centres the
 * highlighted line, or jumps to the row first and posts ChapterRefreshTask when the row is off
 * screen. The adapter, item spacing, scroll and touch listeners and ChapterRevealTask all share
 * this view's package-private fields. resetChapter must run before a new chapter's highlights,
 * because it clears the indices and any pending locate.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.biz.novel.chapter.analysis.Paragraph;
import com.iflytek.readassistant.biz.novel.chapter.analysis.SentenceSplitter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ListItem;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChapterView extends RecyclerView {

    private static final String TAG = "ChapterView";
    private LyricAdapter adapter;
    /**
     * Built in the constructor for every view; its use is not shown here.
     */
    SentenceSplitter sentenceLocator;

    /**
     * 当前高亮内容的起始索引
     */
    int highlightStart;

    /**
     * 当前高亮内容的结束索引
     */
    int highlightEnd;

    /**
     * 当前content的起始索引
     */
    int textOffset;

    /**
     * 当前高亮内容所在的RecyclerView item索引
     */
    private int highlightViewPos;

    /**
     * 当前高亮内容所在的数据索引
     */
    private int highlightDataPos;

    /**
     * True by default; when false, locateToCurrentSentence returns at once.
     */
    private boolean autoLocate;

    /**
     * 本章节id
     */
    private String chapterId;

    /**
     * 用户触摸事件
     */
    boolean userTouching;

    /**
     * 用户滚动事件
     */
    boolean userScrolling;

    /**
     * 用户有手指在view上操作过
     */
    private boolean userTouchActive;

    /**
     * paragraph list mappings the recycler view
     */
    List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    /**
     * 最小触摸操作范围
     */
    static int touchSlop;

    /**
     * seek事件监听
     */
    LyricSeekListener chapterListener;

    public ChapterView(Context context) {
        this(context, null);
    }

    /**
     * A LinearLayoutManager must be set before anything is drawn. Items are spaced 25dp apart,
     * converted to pixels.
     */
    public ChapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        highlightViewPos = 0;
        highlightDataPos = 0;
        adapter = new LyricAdapter(this);
        // init sentence locator
        sentenceLocator = new SentenceSplitter();
        // init layout manager and set adapter, otherwise nothing will be drawn
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
        autoLocate = true;

        // init spacing
        int spacing = DimenUtils.dip2px(getContext(), 25.0);
        addItemDecoration(new LyricItemSpacing(this, spacing));
        addOnScrollListener(new ChapterScrollListener(this));
        setOnTouchListener(new ChapterTouchListener(this));

        // Static, so every ChapterView shares one value; each constructor rewrites it from its own
        // context.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * set a unique id for current chapter
     *
     * @param chapterId
     */
    public final void setChapterId(String chapterId) {
        // The id is also added to the adapter as a title row.
        this.chapterId = chapterId;
        adapter.addTitle(chapterId);
    }

    /**
     * reload a new chapter and default properties
     *
     * @param content chapter content
     */
    public final void resetChapter(String content) {
        // reset property first
        this.userTouching = false;
        // Touch state is cleared first so that locating works at once for the new chapter.
        userScrolling = false;
        this.touchIdle = true;
        this.userTouchActive = false;

        // Drops a reveal task queued for the old chapter before the indices it reads are reset.
        removeCallbacks(locateRunnable);

        highlightStart = 0;
        highlightEnd = 0;
        highlightViewPos = 0;
        highlightDataPos = 0;
        // The list jumps to the top before the new content is set in the adapter.
        scrollToPosition(0);
        // reset chapter data
        adapter.setLyrics(content);
    }

    /**
     * @param enable when this method sets true, chapter view can be auto-locate with provided
     *               highlight range. Otherwise, auto-locate will be ignored.
     */
    public final void setAutoLocate(boolean enable) {
        this.autoLocate = enable;
    }

    /**
     * False while a touch timeout is running; it blocks auto-locate just as touching and scrolling
     * do.
     */
    boolean touchIdle = true;
    Runnable locateRunnable = new ChapterRevealTask(this);

    /**
     * locate to current progress
     */
    final void locateToCurrentSentence() {
        // if auto locate disabled, don't do this
        if (!autoLocate) {
            if (Logger.isDebugEnabled())
                Logger.debug(TAG, "locateToCurrentSentence() auto locate is not enable, ignore");
            return;
        }

        // Each of these three checks applies only while userTouchActive is false.
        if (!userTouchActive && userTouching /* user is touching the screen */) {
            if (Logger.isDebugEnabled())
                Logger.debug(TAG, "locateToCurrentSentence() user is touching, ignore");
            return;
        }

        if (!userTouchActive && userScrolling /* user is scrolling */) {
            if (Logger.isDebugEnabled())
                Logger.debug(TAG, "locateToCurrentSentence() user is scrolling, ignore");
            return;
        }

        if (!userTouchActive && !touchIdle) {
            if (Logger.isDebugEnabled())
                Logger.debug(TAG, "locateToCurrentSentence() user's touch timeout not finish, ignore");
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int centerItem = highlightViewPos;
        // If the highlighted row is on screen, it scrolls smoothly. If not, the row is first
        // snapped to the top with no offset, and the centring pass is posted so it runs after that
        // jump.
        if (centerItem >= firstItem && centerItem <= lastItem) {
            scrollCurrentHighlightItemToCenter();
        } else {
            layoutManager.scrollToPositionWithOffset(centerItem, 0);
            post(new ChapterRefreshTask(this));
        }
    }

    /**
     * scroll highlight lyric to center
     */
    final void scrollCurrentHighlightItemToCenter() {
        Logger.debug(TAG, "scrollCurrentHighlightItemToCenter()");
        View view = getLayoutManager().findViewByPosition(highlightViewPos);
        if (view instanceof HighlightTextView) {
            HighlightTextView textView = (HighlightTextView) view;
            // The sentence's start is turned into an offset inside its paragraph. Example: a
            // paragraph starting at 100 with a highlight of 110 to 120 gives 10 and 19; the end is
            // inclusive, hence the -1. A sentence that began in an earlier paragraph gives a
            // negative bias, which is clamped to 0.
            int bias = highlightStart - paragraphs.get(highlightDataPos).getStartIndex();
            int startIndex = bias;
            int endIndex = bias + highlightEnd - highlightStart - 1;
            if (bias < 0) {
                startIndex = 0;
            }

            Logger.debug(TAG, "scrollCurrentHighlightItemToCenter() startPos = "
                    + startIndex + ", endPos = " + endIndex);
            int[] position = LocalTxtScanner.getLineRange(textView, startIndex, endIndex);
            if (position != null) {
                Logger.debug(TAG, "scrollCurrentHighlightItemToCenter() find position success");
                // Scrolls by the item's top minus half the view height, plus the midpoint of the
                // third and fourth values from getLineRange, which brings that point to the
                // vertical centre.
                int offsetY = view.getTop() - getHeight() / 2 + (position[2] + position[3]) / 2;
                smoothScrollBy(0, offsetY);
            } else {
                Logger.debug(TAG, "scrollCurrentHighlightItemToCenter() find position fail");
            }
        } else {
            Logger.debug(TAG, "scrollCurrentHighlightItemToCenter() find view fail");
        }
    }

    /**
     * @param startIndex the starting index of current sentence
     * @param endIndex   the ending index of current sentence
     */
    public final void setHighlightWithScroll(int startIndex, int endIndex) {
        Logger.debug(TAG, "setHighlightWithScroll() startPos = "
                + startIndex + ", endPos = " + endIndex);

        // The range is stored even if no paragraph is found for it.
        highlightStart = startIndex;
        highlightEnd = endIndex;

        Paragraph target = null;
        for (int i = 0; i < paragraphs.size(); i++) {
            target = paragraphs.get(i);

            // Picks the first paragraph whose end index is at or past the sentence's last
            // character. Example: with paragraphs ending at 9 and 19, a highlight of 12 to 15
            // checks 14, skips the first and picks the second. If none matches, the previous row
            // and data positions stay.
            if (highlightEnd - 1 <= target.getEndIndex()) {
                ListItem targetItem = new ListItem(1, target);
                highlightViewPos = adapter.items.indexOf(targetItem);
                highlightDataPos = i;

                break;
            } else {
                // reset target to null
                target = null;
            }
        }

        if (target != null) {
            Logger.debug(TAG, "setHighlightWithScroll() paragraph  = " + target
                    + ", mHighlightItemViewPos = " + highlightViewPos
                    + ", mHighlightItemDataPos = " + highlightDataPos);
        } else {
            Logger.debug(TAG, "setHighlightWithScroll() paragraph locate fail");
        }

        // The whole list is rebound so the old and new highlight rows both redraw.
        adapter.notifyDataSetChanged();
        locateToCurrentSentence();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A queued reveal task is removed so it does not run on a detached view.
        removeCallbacks(locateRunnable);
    }

    /**
     * set text offset of current chapter
     */
    public final void setTextOffset(int offset) {
        // Stored for the collaborators that read textOffset; this class itself does not use it.
        this.textOffset = offset;
    }

    /**
     * set listener to listen seek events
     *
     * @param listener seek listener
     */
    public final void setChapterListener(LyricSeekListener listener) {
        this.chapterListener = listener;
    }
}
