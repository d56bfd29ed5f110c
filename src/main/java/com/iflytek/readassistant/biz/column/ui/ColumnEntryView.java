/*
 * Builds the column entry grid: up to eight ColumnEntryItemView items from the cached column list,
 * four per row, each a quarter of the screen wide. The grid is filled once in the constructor and
 * rebuilt whenever a ColumnsUtils event arrives on the COLUMN bus, which the view listens to only
 * while attached to a window.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.service.ColumnsCacheHelper;
import com.iflytek.readassistant.biz.column.service.ColumnsUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 栏目页面的入口
 *
 */
public class ColumnEntryView extends FrameLayout {

    /**
     * One shared listener is passed to every item built in refreshEntries.
     */
    private ColumnEntryCheckListener itemListener = new ColumnEntryCheckHandler(this);

    private LinearLayout firstRow;

    private LinearLayout secondRow;

    public ColumnEntryView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry, this);

        firstRow = (LinearLayout) findViewById(R.id.column_entry_first_row);
        secondRow = (LinearLayout) findViewById(R.id.column_entry_second_row);
        // Filled once at construction; later changes arrive through the ColumnsUtils event.
        refreshEntries();
    }

    /**
     * 刷新入口列表
     */
    private void refreshEntries() {
        // Both rows are emptied first so a rebuild replaces rather than appends; an empty or null
        // cache then leaves the grid blank.
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        List<ColumnInfo> columnList = ColumnsCacheHelper.getInstance().loadColumns();
        if (CollectionUtils.isEmpty(columnList)) {
            return;
        }
        //当前栏目可能不够4条
        int num = columnList.size();
        //根据item数量控制
        secondRow.setVisibility(num > 4 ? VISIBLE : GONE);
        // The index i counts list positions with nulls included: a null at position 2 leaves only
        // three items in the first row, and positions 8 and beyond are never shown even when
        // earlier ones were skipped.
        for (int i = 0; i < num; i++) {
            ColumnInfo columnInfo = columnList.get(i);
            if (columnInfo == null) {
                //理论上不会有这种可能
                continue;
            }
            //最多展示两行，共8个
            if (i >= 8) {
                break;
            }
            ColumnEntryItemView entryView = new ColumnEntryItemView(getContext());
            entryView.setColumnInfo(columnInfo);
            entryView.setCheckListener(itemListener);
            //每个item宽度为屏幕宽度的1/4
            int itemWidth = NetworkUtils.getScreenWidth() / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < 4) {
                firstRow.addView(entryView, params);
            } else {
                secondRow.addView(entryView, params);
            }
        }
        // The skin is applied after the children are added so the newly created items pick up the
        // current skin.
        SkinManagerImpl.getInstance().applySkinTo(this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and dropped on detach, so no rebuild runs while the view is off the
        // window.
        EventBusManager.register(this, EventBusKeys.COLUMN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusKeys.COLUMN);
    }

    /**
     * Any ColumnsUtils event triggers a full rebuild from the cache; the event's content is not
     * read.
     */
    public void onEventMainThread(ColumnsUtils event) {
        refreshEntries();
    }
}
