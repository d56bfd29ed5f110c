/*
 * One book entry on the batch-delete screen, showing the same title on the cover and beneath it,
 * plus a check box.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.novel.model.NovelItemHolder;
import com.iflytek.readassistant.voicereader.R;

/**
 * 批量删除页的一本书：封面（书名）、书名和勾选框
 */
public class FileDeleteItemView extends FrameLayout {

    private final TextView coverTitleView;
    private final TextView titleView;
    private final ImageView checkBox;

    public FileDeleteItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_delete_item, this, true);
        coverTitleView = findViewById(R.id.ra_layout_file_item_cover_pic_title);
        titleView = findViewById(R.id.ra_layout_file_item_title);
        checkBox = findViewById(R.id.ra_layout_file_delete_checkbox);
    }

    /**
     * 勾选状态存放在holder的downloading标记中
     */
    public void setData(NovelItemHolder holder) {
        // A null holder or a holder with no novel shows empty titles and an unchecked box.
        String title = holder == null || holder.getNovelItem() == null ? "" : holder.getNovelItem().getTitle();
        coverTitleView.setText(title);
        titleView.setText(title);
        checkBox.setSelected(holder != null && holder.isDownloading());
    }
}
