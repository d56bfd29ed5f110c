/*
 * Makes the RecyclerView scrollbar follow a whole-list height that is estimated, not taken from
 * attached children. onMeasure measures at most the first eight items, fills in the rest with an
 * average, and stores each item's height and their sum. computeVerticalScrollOffset adds the
 * stored heights above the first visible item, and the scroll range is the stored total.
 * recyclerView is captured in onAttachedToWindow and must be set before onMeasure or
 * computeVerticalScrollExtent run.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动条专用LinearLayoutManager
 */
public class RaLinearLayoutManager extends LinearLayoutManager {
	// RecyclerView
	private RecyclerView recyclerView;
	// 假设最前面的headerView都被回收了，那么需要存储他们的高度
	private List<Integer> itemHeights = new ArrayList<>();
	// totalHeight记录整体的高度
	private int totalHeight;

	public RaLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerView = view;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		if (Logger.isDebugEnabled()) {
			Logger.debug("RaLinearLayoutManager","onMeasure()");
		}
		long systemStartTime = System.currentTimeMillis();

		super.onMeasure(recycler, state, widthSpec, heightSpec);

		long systemEndTime = System.currentTimeMillis();
		long systemUsed = (systemEndTime - systemStartTime);
		if(Logger.isDebugEnabled()) {
			Logger.debug("RaLinearLayoutManager", "system measure time usage = " + systemUsed);
		}

		long startTime = System.currentTimeMillis();
		// Children may be as wide as the list's content width but no wider. Height gets a very
		// large AT_MOST bound, so each item takes its natural height.
		int realWidth = recyclerView.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int itemCount = state.getItemCount();
		int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.AT_MOST);
		int itemHeightSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,View.MeasureSpec.AT_MOST);
		// Heights are rebuilt on every measure pass, so the list holds one entry per item in
		// state.
		itemHeights.clear();

		int heightSum = 0;
		int lastHeight = 0;
		for (int i = 0; i < itemCount; ++i) {
			// 第8项以后不再测量，按第3~8项的平均高度估算
			if(i > 7) {
				// Items past index 7 are not measured; each gets lastHeight, which by then is the
				// average of items 2 to 7. Heights 10,10,40,40,40,40,40,40 give 240/6 = 40, so
				// item 8 onward adds 40 each.
				heightSum += lastHeight;
				itemHeights.add(lastHeight);
				continue;
			}

			View view = recycler.getViewForPosition(i);
			view.measure(itemWidthSpec, itemHeightSpec);
			int viewHeight = view.getMeasuredHeight();
			heightSum += viewHeight;
			itemHeights.add(viewHeight);
			// Items 0 and 1 count toward the total but are left out of the average.
			if(i>=2) {
				lastHeight += viewHeight;
			}

			// The cast truncates the average. With fewer than eight items this branch never runs,
			// and lastHeight is never used as a fill-in.
			if(i == 7) {
				lastHeight = (int) ((1.0 * lastHeight) / 6);
			}
		}
		totalHeight = heightSum;

		long endTime = System.currentTimeMillis();
		long used = (endTime - startTime);
		if(Logger.isDebugEnabled()) {
			Logger.debug("RaLinearLayoutManager", "custom measure time usage = " + used);
		}
	}

	@Override
	public int computeVerticalScrollOffset(RecyclerView.State state) {
		// Offset is the estimated height above the first visible item minus that child's top; top
		// is zero or negative once scrolled, so the hidden part is added. Heights 100 and 100
		// above it with top -30 give 230.
		int firstPosition = findFirstVisibleItemPosition();
		if (firstPosition != RecyclerView.NO_POSITION) {
			View firstVisibleChild = findViewByPosition(firstPosition);
			int height = 0;
			// The size bound stops the loop at the heights recorded by the last measure, even if
			// the adapter has grown since.
			for(int i = 0; i < firstPosition && i < itemHeights.size(); i++) {
				height += itemHeights.get(i);
			}
			int top = 0;
			if (firstVisibleChild != null) {
				top = firstVisibleChild.getTop();
			}
			return height - top;
		}
		return 0;
	}

	@Override
	public int computeVerticalScrollExtent(RecyclerView.State state) {
		// The visible extent is the RecyclerView's full height, with padding included.
		int height = recyclerView.getHeight();
		return height;
	}

	@Override
	public int computeVerticalScrollRange(RecyclerView.State state) {
		// The estimate from the latest onMeasure, or 0 before any measure.
		return totalHeight;
	}

}
