/*
 * Gives a RecyclerView a scroll bar based on measured item heights instead of
 * LinearLayoutManager's estimates. onMeasure measures the first eight items, estimates the rest
 * from an average, and stores each height and the total; computeVerticalScrollOffset sums stored
 * heights above the first visible item, computeVerticalScrollRange returns the total and
 * computeVerticalScrollExtent the RecyclerView's height. onAttachedToWindow must run before
 * onMeasure, since onMeasure reads the stored RecyclerView.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承自LinearLayoutManager，以获取RecycleView准确的scrollOffset和scrollExtent信息（用于滚动条的显示）
 *
 */
public class RaLinearLayoutManager extends LinearLayoutManager {
    private static final String LOG_TAG = "RaLinearLayoutManager";

    /**
     * One height per adapter position, rebuilt on each onMeasure and read by
     * computeVerticalScrollOffset.
     */
    private List<Integer> itemHeights = new ArrayList<Integer>();

    private RecyclerView recyclerView;

    public RaLinearLayoutManager(Context context){
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view){
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    /**
     * Range reported to the scroll bar; the local variable of the same name inside onMeasure is
     * copied here at the end.
     */
    private int totalHeight;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec){
        if(Logger.isDebugEnabled())
        {
            Logger.debug(LOG_TAG, "onMeasure()");
        }

        long startTime = System.currentTimeMillis();
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        if(Logger.isDebugEnabled())
        {
            Logger.debug(LOG_TAG, "system measure time usage = " + (System.currentTimeMillis() - startTime));
        }

        startTime = System.currentTimeMillis();

        //需要减去padding的大小（滚动的时候，这部分内容是不展示的）
        int recyclerWidth = recyclerView.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int count = state.getItemCount();
        int totalHeight = 0; //开始计算itemCount里面的item的真实高度(+视口高度)
        int viewportHeight = 0;

        final int childWidthSpec = View.MeasureSpec.makeMeasureSpec(recyclerWidth, View.MeasureSpec.AT_MOST);
        // A large AT_MOST bound lets each item take its natural height; shifting by two keeps the
        // size within the bits a MeasureSpec reserves for size.
        final int childHeightSpec = View.MeasureSpec.makeMeasureSpec((java.lang.Integer.MAX_VALUE >> 2), View.MeasureSpec.AT_MOST);

        itemHeights.clear();

        // Worked example: items at positions 2 to 7 sum to 600, so viewportHeight becomes 100 at
        // position 7, and with 20 items each of positions 8 to 19 adds 100, twelve times. With
        // eight or fewer items every height is measured.
        for(int i = 0; i < count; i++){
            //第8个之后的item使用估算的平均高度
            if (i > 7) {
                totalHeight += viewportHeight;
                itemHeights.add(viewportHeight);
                continue;
            }

            //遍历获取当前的view以计算各个item的高度
            View view = recycler.getViewForPosition(i);
            view.measure(childWidthSpec, childHeightSpec);
            int height_ = view.getMeasuredHeight();
            totalHeight += height_;
            itemHeights.add(height_);

            //从第3个item开始累计，用于估算平均高度
            if(i >= 2){
                // Positions 0 and 1 are left out of the running sum; viewportHeight holds this sum
                // until position 7 turns it into the average of the six.
                viewportHeight += height_;
            }

            //取第3到第8个item的平均高度
            if(i == 7)
            {
                viewportHeight = (int) (viewportHeight * 1.0 / 6.0);
            }
        }
        this.totalHeight = totalHeight;


        if(Logger.isDebugEnabled())
        {
            Logger.debug(LOG_TAG, "custom measure time usage = " + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state){
        //通过view获取准确的偏移量
        int offset = 0;
        int firstVisibleItemIndex = findFirstVisibleItemPosition();
        if (firstVisibleItemIndex != RecyclerView.NO_POSITION) {
            //滚动条偏移的纠正,第一个可见元素的原始偏移量和实际偏移量的差值
            View firstVisibleItem = findViewByPosition(firstVisibleItemIndex);
            int correctionOffset = 0;
            int itemSize = itemHeights.size();
            // The itemSize bound keeps the loop inside the stored list when the first visible
            // position exceeds its size.
            for(int index = 0; (index < firstVisibleItemIndex) && (index < itemSize); index++)
            {
                correctionOffset += itemHeights.get(index);
            }
            int viewTop = (firstVisibleItem != null) ? firstVisibleItem.getTop() : 0;
            // Example: stored heights 100 and 120 before position 2, whose top is at -30, give 220
            // + 30 = 250.
            offset = correctionOffset - viewTop;
        }

        return offset;
    }


    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        // The extent is the whole visible height, on the same pixel scale as offset and range.
        return recyclerView.getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return totalHeight;
    }

}
