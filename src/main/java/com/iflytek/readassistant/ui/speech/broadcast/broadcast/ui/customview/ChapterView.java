/*
 * Lists a chapter's paragraphs and keeps the highlighted sentence scrolled to the vertical centre.
 * highlightRange stores chapter-wide character offsets and finds the paragraph holding them, then
 * asks locateToCurrentSentence2 to scroll. Scrolling is skipped while the user is touching or
 * scrolling, or until the touch timeout has finished. Those flags are shared package fields set by
 * the scroll listener, touch listener and timeout runnable attached in the constructor.
 * resetChapter clears all of this state before loading a new chapter through the adapter.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.view.adapter.ViewItem;
import com.iflytek.readassistant.business.chapter.paragraph.HighlightLocator;
import com.iflytek.readassistant.business.chapter.paragraph.Paragraph;
import com.iflytek.readassistant.business.chapter.paragraph.ParagraphManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChapterView extends RecyclerView{
    private static final String LOG_TAG = "ChapterView";

    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        int spacing = DensityUtils.dip2px(getContext(), 25.0);
        addItemDecoration(new ItemSpacingDecoration(this, spacing));
        addOnScrollListener(new ScrollStateListener(this));
        setOnTouchListener(new ChapterTouchListener(this));
        // touchSlop is static, so each new instance overwrites the one value all instances share.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    
    final void locateToCurrentSentence2() {
        if (!autoLocate) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "locateToCurrentSentence() auto locate is not enable, ignore");
            }
            
            return;
        }
        
        // touchActive overrides all three user-interaction guards, so a locate can go ahead even
        // while the list is touched or scrolled.
        if (!touchActive && userTouching) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "locateToCurrentSentence() user is touching, ignore");
            }
            
            return;
        }
        
        if (!touchActive && userScrolling) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "locateToCurrentSentence() user is scrolling, ignore");
            }
            
            return;
        }
        
        if (!touchActive && !touchTimeoutDone) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(LOG_TAG, "locateToCurrentSentence() user's touch timeout not finish, ignore");
            }
            
            return;
        }
        
        LayoutManager layoutManager = getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPostion = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        // If the target row is visible it can be centred now. Otherwise it is first jumped to the
        // top of the list, and LocateRunnable is posted to run after the current pass.
        if (highlightItemPos >= firstVisibleItemPostion
                && highlightItemPos <= lastVisibleItemPostion) {
            scrollHighlightItemToCenter();
        } else {
            linearLayoutManager.scrollToPositionWithOffset(highlightItemPos, 0);
            post(new LocateRunnable(this));
        }
    }
    
    //滚动当前高亮项目到中心
    final void scrollHighlightItemToCenter() {
        Logger.debug(LOG_TAG, "scrollCurrentHighlightItemToCenter()");
        
        LayoutManager layoutManager = getLayoutManager();
        
        View view = layoutManager.findViewByPosition(highlightItemPos);
        if (view instanceof HighlightTextView) {
            HighlightTextView highlightTextView = (HighlightTextView) view;
            
            // Turns chapter-wide offsets into offsets within the paragraph and makes the end
            // inclusive. For a paragraph starting at 100 and a highlight of 120 to 130, startPos
            // is 20 and endPos is 130 + 20 - 120 - 1 = 29.
            int startPos = highlightStartPos - paragraphs.get(highlightDataPos).getStart();
            int endPos = highlightEndPos + startPos - highlightStartPos - 1;
            
            // A highlight that began in an earlier paragraph is clamped to this paragraph's first
            // character; endPos is not changed.
            if (startPos < 0) {
                startPos = 0;
            }
            
            Logger.debug(LOG_TAG, "scrollCurrentHighlightItemToCenter() startPos = " + startPos 
                    + ", endPos = " + endPos);
            
            int[] param = HighlightLocator.locate(highlightTextView, startPos, endPos);
            
            if (null != param) {
                Logger.debug(LOG_TAG, "scrollCurrentHighlightItemToCenter() find position success");
                
                //获取中心点的偏移
                int topOfChild = param[2];
                int bottomOfChild = param[3];
                int itemTopOffset = view.getTop();
                
                // With a row top of 300, highlight bounds 40 and 80, and a list height of 1000,
                // the target is 360 and the centre is 500, so dy is -140.
                int centerOfHighlightOffset = (topOfChild + bottomOfChild) / 2;
                
                int targetOffset = itemTopOffset + centerOfHighlightOffset;
                int currentOffset = getHeight() / 2;
                
                int dy = targetOffset - currentOffset;
                
                smoothScrollBy(0, dy);
            } else {
                Logger.debug(LOG_TAG, "scrollCurrentHighlightItemToCenter() find position fail");
            }
        } else {
            Logger.debug(LOG_TAG, "scrollCurrentHighlightItemToCenter() find view fail");
        }
    }

 // 设置高亮区域，并定位到当前句
    public final void highlightRange(int startPos, int endPos) {
        Logger.debug(LOG_TAG, "setHighlightWithScroll() startPos = " + startPos 
                + ", endPos = " + endPos);
        
        highlightStartPos = startPos;
        highlightEndPos = endPos;
        
        Paragraph paragraph = null;
        
        //寻找包含该范围的段落
        for (int i = 0; i < paragraphs.size(); i++) {
            Paragraph candidate = paragraphs.get(i);
            if (highlightEndPos - 1 <= candidate.getEnd()) {
                paragraph = candidate;
                // indexOf returns -1 when no adapter item equals this ViewItem.
                highlightItemPos = adapter.getItems().indexOf(new ViewItem(1, paragraph));
                highlightDataPos = i;
                break;
            }
        }
        
        if (null != paragraph) {
            Logger.debug(LOG_TAG, "setHighlightWithScroll() paragraph  = " + paragraph 
                    + ", mHighlightItemViewPos = " + highlightItemPos
                    + ", mHighlightItemDataPos = " + highlightDataPos);
        } else {
            Logger.debug(LOG_TAG, "setHighlightWithScroll() paragraph locate fail");
        }
        
        
        // The full rebind lets the adapter redraw the new highlight before the scroll is
        // attempted.
        adapter.notifyDataSetChanged();
        
        locateToCurrentSentence2();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // Cancels the pending touch timeout so it cannot run after the view leaves the window.
        removeCallbacks(touchTimeoutRunnable);
    }
    
    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
        adapter.setChapterId(chapterId);
    }
    
    //重置章节
    public final void resetChapter(String chapterId) {
        // Clears every interaction flag and the pending timeout, so the new chapter can
        // auto-locate immediately; touchTimeoutDone is set back to its initial true.
        userTouching = false;
        userScrolling = false;
        
        touchTimeoutDone = true;
        touchActive = false;
        removeCallbacks(touchTimeoutRunnable);
        
        highlightStartPos = 0;
        highlightEndPos = 0;
        
        highlightItemPos = 0;
        highlightDataPos = 0;
        
        // The list is scrolled to the top before the adapter loads the new chapter, so it does not
        // keep the old chapter's scroll position.
        scrollToPosition(0);
        
        adapter.loadChapter(chapterId);
    }
    
    public final void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }
    
    public final void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
    
    public final void setChapterListener(ChapterListener listener) {
        chapterListener = listener;
    }
    
    static int touchSlop;
    
    //如果滚动，不自动定位到当前条目
    boolean userScrolling;
    
    //如果正在被触摸，不自动定位到当前条目
    boolean userTouching;
    
    //激活时忽略触摸和滚动状态，直接定位
    private boolean touchActive;
    
    //未完成时不自动定位到当前条目
    boolean touchTimeoutDone = true;
    
    int scrollOffset;
    
    /**
     * paragraphs holds the current chapter in order; highlightDataPos indexes into it.
     */
    ParagraphManager paragraphSource = new ParagraphManager();
    List<Paragraph> paragraphs = new ArrayList<Paragraph>();
    
    //当前高亮范围
    int highlightStartPos;
    int highlightEndPos;
    
    //当前高亮项目
    private int highlightItemPos = 0;
    private int highlightDataPos = 0;
    
    private ChapterAdapter adapter = new ChapterAdapter(this);
    
    private boolean autoLocate = true;   //自动定位

    private String chapterId;
    
    ChapterListener chapterListener;
    
    /**
     * Created once per view, so the removeCallbacks calls cancel exactly the runnable that was
     * posted.
     */
    Runnable touchTimeoutRunnable = new TouchTimeoutRunnable(this);
}
