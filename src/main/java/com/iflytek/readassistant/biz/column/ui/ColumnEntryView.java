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

import java.util.List;

/**
 * 栏目入口：最多两行，每行4个栏目icon
 *
 */
public class ColumnEntryView extends FrameLayout {

    /**
     * Initialized before the constructor body runs, so refreshEntries in the constructor already
     * has a listener to hand out.
     */
    private ColumnEntryCheckListener checkListener = new ColumnEntryCheckHandler(this);

    private LinearLayout firstRow;

    private LinearLayout secondRow;

    public ColumnEntryView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry, this);
        firstRow = (LinearLayout) findViewById(R.id.column_entry_first_row);
        secondRow = (LinearLayout) findViewById(R.id.column_entry_second_row);
        refreshEntries();
    }

    /**
     * 刷新入口列表：清空两行后按缓存的栏目列表重建
     */
    private void refreshEntries() {
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        List<ColumnInfo> columnList = ColumnsCacheHelper.getInstance().loadColumns();
        if (CollectionUtils.isEmpty(columnList)) {
            return;
        }
        int num = columnList.size();
        secondRow.setVisibility(num > 4 ? VISIBLE : GONE);
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 4;
        // 最多展示两行，共8个；前4个在第一行
        for (int i = 0; i < num && i < 8; i++) {
            ColumnInfo columnInfo = columnList.get(i);
            if (columnInfo == null) {
                continue;
            }
            ColumnEntryItemView entryView = new ColumnEntryItemView(getContext());
            entryView.setColumnInfo(columnInfo);
            entryView.setCheckListener(checkListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            (i < 4 ? firstRow : secondRow).addView(entryView, params);
        }
        SkinManagerImpl.getInstance().applySkinTo(this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this, EventBusKeys.COLUMN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusKeys.COLUMN);
    }

    /**
     * The column cache posts this after saving a new list; every entry is rebuilt.
     */
    public void onEventMainThread(ColumnsUtils event) {
        refreshEntries();
    }
}
