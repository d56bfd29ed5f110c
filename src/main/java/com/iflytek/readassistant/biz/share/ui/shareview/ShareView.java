/*
 * Compound view that switches between a grid of share channels and a loading indicator. The
 * constructor inflates its layout, styles the loading view, starts in the grid state, and wires a
 * ShareItemAdapter and a ShareItemClickHandler to the grid. setShareList then swaps in new data
 * and refreshes the adapter, and setItemListener supplies the receiver of clicks. shareList and
 * listener are package-private so the click handler can read them.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout {
    /**
     * Starts as an empty list, so a click before setShareList finds it empty and does nothing.
     */
    List<ShareChannel> shareList = new ArrayList<>();
    private GridView gridView;
    private SmallLoadingView loadingView;
    private ShareItemAdapter adapter;
    /**
     * Created during field initialisation, before the constructor body runs, with this passed in;
     * the handler only stores the reference and reads fields later.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickHandler(this);
    ShareItemListener listener;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_share, this);
        gridView = (GridView) findViewById(R.id.fl_share_grid_view);
        loadingView = (SmallLoadingView) findViewById(R.id.fl_share_loading_view);
        loadingView.setLoadingText("正在加载");
        loadingView.applyIconSkin();
        loadingView.applyTextColorSkin();
        loadingView.applyBackgroundSkin();
        showContent();

        adapter = new ShareItemAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    public void setShareList(List<ShareChannel> shareList) {
        this.shareList = shareList;
        adapter.setItems(this.shareList);
        adapter.notifyDataSetChanged();
    }

    public void showLoading() {
        // Both views are assigned in the constructor before its showContent call, so these checks
        // matter only if findViewById returned null.
        if (loadingView != null && gridView != null) {
            gridView.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void showContent() {
        if (loadingView != null && gridView != null) {
            gridView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        }
    }

    public void setItemListener(ShareItemListener listener) {
        this.listener = listener;
    }
}
