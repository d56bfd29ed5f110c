/*
 * One book on the shelf. It shows the title on the cover and beneath it, keeps the bound NovelItem
 * for getData, and shows a play state icon.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;

/**
 * 书架上的一本书：封面（书名）、书名、播放状态
 */
public class FileDocItemView extends FrameLayout {

    private final TextView coverTitleView;
    private final TextView titleView;
    private final ImageView playStateView;
    private NovelItem data;

    public FileDocItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_item, this, true);
        coverTitleView = findViewById(R.id.ra_layout_file_item_cover_pic_title);
        titleView = findViewById(R.id.ra_layout_file_item_title);
        playStateView = findViewById(R.id.btn_play_state);
    }

    public void setData(NovelItem data) {
        this.data = data;
        // A null item shows empty titles, and getData then returns null.
        String title = data == null ? "" : data.getTitle();
        coverTitleView.setText(title);
        titleView.setText(title);
    }

    public NovelItem getData() {
        return data;
    }

    /**
     * 1 正在播放，2 当前但暂停，3 不是当前
     */
    public void setPlayState(int state) {
        // For example, 2 shows the icon unselected, and 1 shows it selected. Any value other than
        // 1 or 2, not only 3, hides it.
        if (state == 1 || state == 2) {
            playStateView.setVisibility(View.VISIBLE);
            playStateView.setSelected(state == 1);
        } else {
            playStateView.setVisibility(View.GONE);
        }
    }
}
