/*
 * Batch-management screen for the user's shared articles. start() hands the article list over
 * through UserProfileCache, and onCreate() takes it out and clears the cache. Rows are shown
 * through a GroupedRecyclerAdapter with a single group 0, and row clicks toggle entries in
 * selectedMap. Deletion sends the selected ids through DeleteShareArticleRequestHelper, and
 * DeleteResultCallback updates the list, the selection and the deleted flag, which finish()
 * reports to the caller.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.userprofile.avatar.UserProfileCache;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.DeleteShareArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.GroupedRecyclerAdapter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserShareManageActivity extends BaseActivity {

    private PageTitleView titleView;
    private RecyclerView recyclerView;
    private TextView deleteButton;
    ErrorView errorView;

    GroupedRecyclerAdapter adapter;
    /**
     * Per-article selection shared with the adapter, ArticleSelectListener and
     * DeleteResultCallback. Clicks toggle entries to false rather than removing them, so only true
     * values count as selected.
     */
    HashMap<ShareCardInfo, Boolean> selectedMap = new HashMap<ShareCardInfo, Boolean>();

    /**
     * The list taken from UserProfileCache; DeleteResultCallback removes items from this same list
     * and rebinds it.
     */
    List<ShareCardInfo> articles;

    /**
     * Does nothing when nothing is selected. Otherwise it shows the loading overlay and sends the
     * ids of the selected articles, each of which must have ArticleInfo. The same selected list
     * goes to the callback, so exactly these items are removed on success.
     */
    static void deleteSelectedArticles(UserShareManageActivity activity) {
        List<ShareCardInfo> selectedArticles = activity.getSelectedArticles();
        if (!CollectionUtils.isEmpty(selectedArticles)) {
            activity.errorView.setLoadingText("正在刪除");
            activity.errorView.showLoading();
            activity.errorView.setVisibility(View.VISIBLE);
            List<String> articleIds = new ArrayList<String>();
            for (ShareCardInfo article : selectedArticles) {
                articleIds.add(article.getArticleInfo().getArticleId());
            }
            activity.deleteManager.sendRequest(articleIds, new DeleteResultCallback(activity, selectedArticles));
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * The list passes through a static cache instead of the intent extras. Request code 0 lets the
     * caller receive the result set in finish().
     */
    public static void start(Activity activity, List<ShareCardInfo> articles) {
        Intent intent = new Intent(activity, UserShareManageActivity.class);
        UserProfileCache.setProfiles(articles);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ra_activity_user_share_manage);
        // 从缓存取出文章列表并清空缓存，列表为空说明数据出错
        articles = UserProfileCache.getProfiles();
        UserProfileCache.setProfiles(null);
        // Even on this path, the overridden finish() still returns the deleted extra, here false.
        if (articles == null) {
            Logger.error("UserShareManageActivity", "onCreate() data error");
            finish();
        } else {

            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView.setLeftImagePadding(DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0))
                .setTitleSize(17f)
                .setTitle("批量管理");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            deleteButton = (TextView) findViewById(R.id.delete_btn);
            errorView = (ErrorView) findViewById(R.id.error_view);

            deleteButton.setOnClickListener(new ShareDeleteClickListener(this));

            adapter = new GroupedRecyclerAdapter();
            // A single item adapter under key 0, matching the group key used in setData here and
            // in DeleteResultCallback.
            adapter.registerItemAdapter(0, new UserShareManageAdapter(this));
            adapter.setData(new Pair[]{new Pair(0, articles)});

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            // At start nothing is selected, so the button reads 删除(0), and the empty view appears
            // if the list is empty.
            updateDeleteButton();
            updateEmptyView();
        }
    }

    /**
     * Set only after a successful delete, and returned to the caller by finish().
     */
    boolean deleted;

    DeleteShareArticleRequestHelper deleteManager = new DeleteShareArticleRequestHelper();

    /**
     * Collects the keys whose value is true, with a null value counting as unselected. The order
     * follows the HashMap, not the list.
     */
    final List<ShareCardInfo> getSelectedArticles() {
        List contentArticles = new ArrayList();

        for (Map.Entry entry : selectedMap.entrySet()) {
            Boolean selected = (Boolean) entry.getValue();
            if (selected == null) {
                selected = false;
            }
            if (selected) {
                contentArticles.add(entry.getKey());
            }
        }
        return contentArticles;
    }


    @Override
    public void finish() {
        // RESULT_CANCELED is sent even after deletions, so the caller has to read the deleted
        // extra rather than the result code.
        Intent data = new Intent();
        data.putExtra("deleted", deleted);
        setResult(RESULT_CANCELED, data);
        super.finish();
    }

    final void updateDeleteButton() {
        // For example, two selected articles give the label 删除(2).
        int selectNum = getSelectedArticles().size();
        deleteButton.setText("删除(" + selectNum + ")");
    }

    final void updateEmptyView() {
        // Reuses errorView, which also serves as the delete loading overlay, to show the empty
        // message with no retry action.
        if (CollectionUtils.isEmpty(articles)) {
            errorView.showError((View.OnClickListener) null);
            errorView.setErrorText("啥文章都木有");
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}
