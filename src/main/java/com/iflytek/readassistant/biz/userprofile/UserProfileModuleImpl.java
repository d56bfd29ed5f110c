/*
 * Opens the user profile screen when the profile route is asked for, handing the given context and
 * the activity class to the shared AndroidUtil launcher with null as its third argument.
 */
package com.iflytek.readassistant.biz.userprofile;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.route.profile.ProfileNavigator;

public class UserProfileModuleImpl implements ProfileNavigator {

    @Override
    public void startUserProfileActivity(Context context) {
        AndroidUtil.gotoActivity(context, UserProfileActivity.class, null);
    }
}
