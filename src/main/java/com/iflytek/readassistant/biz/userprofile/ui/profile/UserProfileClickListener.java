/*
 * Dispatches clicks on the profile page by view id to the activity's presenter and records an
 * operation event with a fixed code for each handled view; ids other than the avatar row, the
 * nickname row and the logout button are ignored.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;

/**
 * 会员个人资料页点击监听关联类
 * 
 */
final class UserProfileClickListener implements View.OnClickListener {

    final UserProfileActivity activity;

    UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_user_profile_pic:
                this.activity.presenter.showPhotoOptions(this.activity);
                DataStatisticsHelper.recordOpEvent("FT04022");
                break;
            case R.id.layout_nick_name:
                this.activity.presenter.modifyNickname(this.activity);
                DataStatisticsHelper.recordOpEvent("FT04023");
                break;
            case R.id.btn_logout:
                // The logout button goes to checkNetworkAndLoad rather than straight to the
                // confirmation dialog.
                this.activity.presenter.checkNetworkAndLoad();
                DataStatisticsHelper.recordOpEvent("FT04024");
                break;
            default:
                break;
        }
    }
}
