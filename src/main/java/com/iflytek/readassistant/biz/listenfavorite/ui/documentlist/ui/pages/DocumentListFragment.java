/*
 * Shows the documents of the current category in a list with an add-article footer, or an error
 * view when the category is empty. initContent wires the adapter, the sort bar and the error
 * views, then creates the presenter, attaches itself and starts it. The presenter then calls back
 * into showEmpty or showDocuments. After the first lazy load and on later resumes, the list
 * scrolls to newly added documents when AddDocumentCountManager reports any. onDestroy releases
 * the presenter, adapter, popup and bus registration.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.SortChangedListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortState;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListView;
import com.iflytek.readassistant.biz.listenfavorite.ui.popup.AddDocCountHintPopupWindowManager;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collections;
import java.util.List;

public final class DocumentListFragment extends LazyLoadFragment implements
        DocumentListView {

    private ListView documentListView;
    private DocumentGuideLineView guideLineView;
    private View errorViewRoot;
    private ErrorView errorView;
    private View jumpButton;

    /**
     * Package-private, unlike the other views, so same-package helpers can reach the adapter.
     */
    DocumentListAdapter adapter;
    private DocumentListPresenter presenter;

    private SortChangedListener sortChangedListener = new DocumentSortChangedListener(this);

    @Override
    public final void initContent(View view) {
        documentListView = view.findViewById(R.id.document_list_view);
        // The footer is added before setAdapter, which older platform versions require.
        documentListView.addFooterView(new DocumentAddArticleView(getContext()));
        adapter = new DocumentListAdapter(getContext());
        documentListView.setAdapter(adapter);

        guideLineView = view.findViewById(R.id.document_guide_line_view);
        guideLineView.hideDeleteAllButton();
        guideLineView.setListener(sortChangedListener);

        errorViewRoot = view.findViewById(R.id.error_view_root);
        jumpButton = view.findViewById(R.id.document_error_jump_btn);
        errorView = errorViewRoot.findViewById(R.id.document_error_view);
        errorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

        presenter = new DocumentListPresenter();
        // attachView must come before start, because start refreshes right away and calls back
        // into this view.
        presenter.attachView(this);
        presenter.start();

        jumpButton.setOnClickListener(new ErrorJumpClickListener(this));

        SkinManagerImpl.getInstance().applySkinTo(view, true);

        // Registration on the MAIN key is undone in onDestroy.
        EventBusManager.register(this, EventBusKeys.MAIN);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_document_list;
    }

    @Override
    public final void showEmpty() {
        // Visibility is only changed when it differs, so repeated refreshes skip redundant
        // updates.
        if (documentListView.getVisibility() != View.GONE) {
            documentListView.setVisibility(View.GONE);
        }
        if (errorViewRoot.getVisibility() != View.VISIBLE) {
            errorViewRoot.setVisibility(View.VISIBLE);
        }

        errorView.showError(null);
        errorView.setErrorText("好空虚哇，加点文章来填满内心");
    }

    @Override
    public final void showDocuments(String category, List<DocumentItem> documentList) {
        if (errorViewRoot.getVisibility() != View.GONE) {
            errorViewRoot.setVisibility(View.GONE);
        }
        if (documentListView.getVisibility() != View.VISIBLE) {
            documentListView.setVisibility(View.VISIBLE);
        }

        // Reverses the given list in place, so the caller's list object is reordered as well.
        if (DocumentSortState.isReversed()) {
            Collections.reverse(documentList);
        }
        adapter.setCategoryId(category);
        adapter.setDocuments(documentList);
    }

    @Override
    public final void showMessage(String message) {
    }

    @Override
    public final void hideLoading() {
    }

    private void scrollToNewDocument() {
        // 有新添加的文章时滚动到新文章所在位置
        if (AddDocumentCountManager.getInstance().getDocumentCount() <= 0) {
            Logger.debug("DocumentListFragment", "tryScrollToPositionNewsAdd() | add document" +
                    " count <= 0, do nothing");
            return;

        }

        // The id cache is cleared before the null check, so it is consumed even when the list view
        // is missing.
        AddDocumentCountManager.getInstance().clearDocumentIdCache();
        if (documentListView == null) {
            Logger.debug("DocumentListFragment", "tryScrollToPositionNewsAdd() | " +
                    "documentListView is null, do nothing");
            return;
        }

        // 倒序时新文章在列表末尾
        if (DocumentSortState.isReversed()) {
            Logger.debug("DocumentListFragment", "tryScrollToPositionNewsAdd() | is reverse, " +
                    "scrollToPosition last");
            // With 5 documents, getCount is 5 and position 5 is the footer just after the last
            // item, so the list scrolls to its end.
            documentListView.setSelection(adapter.getCount());
        } else {
            Logger.debug("DocumentListFragment", "tryScrollToPositionNewsAdd() | is reverse, " +
                    "scrollToPosition frist");
            documentListView.setSelection(0);
        }
    }

    @Override
    public final void onEventMainThread(Object o) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug("DocumentListFragment", "onResume()");

        // Before the lazy load the views may not be built; lazyLoad does the first scroll instead.
        if (isLoaded()) {
            // 已加载时才尝试滚动到新文章位置
            scrollToNewDocument();
        }
    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
        scrollToNewDocument();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy before initContent has run.
        if (presenter != null) {
            presenter.destroy();
        }
        if (adapter != null) {
            adapter.release();
        }
        AddDocCountHintPopupWindowManager.getInstance(getContext()).hidePopupWindow();

        EventBusManager.unregister(this, EventBusKeys.MAIN);
    }
}
