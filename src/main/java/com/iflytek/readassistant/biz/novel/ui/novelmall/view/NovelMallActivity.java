/*
 * Book mall screen. It sets the title, finds the ContentListView, and hands control to
 * NovelMallPresenter, which attaches this activity as its view. The presenter reaches the list
 * through getContentListView and shows messages through showToast. It is destroyed before the
 * activity finishes tearing down.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.os.Bundle;

import com.iflytek.readassistant.biz.novel.presenter.NovelMallPresenter;
import com.iflytek.readassistant.biz.novel.presenter.NovelMallView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 书城：热门推荐和全部书籍
 */
public final class NovelMallActivity extends BaseActivity implements NovelMallView {

    private ContentListView<Object, CardsInfo> contentListView;
    private NovelMallPresenter presenter;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_mall);
        PageTitleView titleView = findViewById(R.id.page_title_view);
        titleView.setTitle("书城");
        contentListView = findViewById(R.id.content_list_view);
        presenter = new NovelMallPresenter(this);
        presenter.attachView(this);
        // The refresh request is made right after attaching, so the list is populated as the
        // screen opens.
        presenter.onRefreshState(true);
    }

    @Override
    public ContentListView<Object, CardsInfo> getContentListView() {
        return contentListView;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is destroyed before super.onDestroy.
            presenter.destroy();
        }
        super.onDestroy();
    }
}
