/*
 * Opens the share-management screen for the share fragment after recording a statistics event and
 * caching the presenter's share articles.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.avatar.UserProfileCache;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 转发管理按钮的点击监听器
 */
final class ShareManageClickListener implements View.OnClickListener {

    final UserShareFragment fragment;

    ShareManageClickListener(UserShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01084");
        Intent manageIntent = new Intent(fragment.getContext(), UserShareManageActivity.class);
        //进入二级页面前缓存用户信息
        UserProfileCache.setProfiles(fragment.presenter.getShareArticles());
        // The fragment starts the screen, so its result returns to the fragment under request code
        // 0.
        fragment.startActivityForResult(manageIntent, 0);
    }
}
