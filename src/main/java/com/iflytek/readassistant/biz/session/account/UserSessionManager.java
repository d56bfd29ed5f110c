/*
 * Keeps the login state: a non-null userInfo means a logged-in user, and it is mirrored as JSON in
 * the FLYSETTING settings so the state survives restarts. Login runs in steps. login queues a
 * LoginCallback and opens the login page, onLogin installs and persists the user and posts a
 * UserStateChangeEvent, runPendingCallbacks fires the queue, and onLoginPageFinish drops the queue
 * if no login happened. Profile edits update both the user record and a separately cached passport
 * record, then post a UserDataChangeEvent.
 */
package com.iflytek.readassistant.biz.session.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户管理类
 */
public final class UserSessionManager implements UserSession {

    private static final String TAG = "UserSessionManagerImpl";

    /**
     * Stored user info JSON; whether it is present at construction decides if the app starts
     * logged in.
     */
    private static final String SETTINGS_KEY_USER_INFO = "com.iflytek.readassistant.voicereader.KEY_USER_INFO";

    /**
     * The bound phone number lives under its own key, outside the user JSON; logout writes null
     * here and getCurrentUser reads it.
     */
    private static final String SETTINGS_KEY_PHONE_NUMBER = "com.iflytek.readassistant.voicereader.KEY_PHONE_NUMBER";

    private static final String SETTINGS_KEY_CACHE_USER_INFO = "com.iflytek.readassistant.voicereader.KEY_CACHE_USER_INFO";

    /**
     * Opened once in the constructor; the passport-cache methods look up the same FLYSETTING store
     * by name instead.
     */
    private Settings settings;

    /**
     * Null means anonymous; it is package-private so NicknameUpdater can write the nickname into
     * it directly.
     */
    UserInfo userInfo;

    /**
     * 存储所有的登录成功回调接口
     */
    private List<LoginCallback> callbacks = new ArrayList<LoginCallback>();

    /**
     * Restores the session from the stored JSON; if parsing throws, the error is logged and
     * userInfo stays null, so the app starts anonymous.
     */
    UserSessionManager() {
        settings = SettingsStore.getSettings("FLYSETTING");
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "begin to load user cache.");
        }
        String jsonText = settings.getString(SETTINGS_KEY_USER_INFO);
        boolean isUserCacheExist = !StringUtils.isEmpty(jsonText);
        if (isUserCacheExist) {
            try {
                UserInfo cache = new UserInfo();
                if (!StringUtils.isEmpty(jsonText)) {
                    cache.parseJson(new JSONObject(jsonText));
                }
                userInfo = cache;
                if (Logger.isEnabled()) {
                    Logger.debug(TAG, "user cache exist, user info: " + cache);
                }
            } catch (Exception e) {
                Logger.error(TAG, "loadUserInfoCache()| error happened", e);
            }
        } else if (Logger.isEnabled()) {
            Logger.debug(TAG, "user cache does't exist, user is anonymous.");
        }
    }

    /**
     * 获取UserSession实例
     *
     * @return 实例
     */
    public static UserSessionManager getInstance() {
        return UserSessionHolder.instance;
    }

    @Override
    public final boolean isAnonymous() {
        return userInfo == null;
    }

    @Override
    public final void login(Context context, LoginCallback callback) {
        // A null context does nothing: the callback is neither run nor queued.
        if (context == null) {
            return;
        }
        // An already logged-in user gets the callback at once, and no page opens.
        if (!isAnonymous()) {
            if (callback != null) {
                callback.onLoggedIn();
            }
            return;
        }
        if (callback != null) {
            // Callbacks that are equal by equals are skipped, so the same callback queued twice
            // fires only once.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        // If the login page is already open, the call only queues the callback. Otherwise
        // PhoneLoginActivity starts directly when Home is open, and Home is started with the
        // ENTER_LOGIN action when it is not. The NEW_TASK flag is needed because callers such as
        // LoginHelper pass the application context rather than an Activity.
        if (!ActivityStack.getInstance().isOpened(PhoneLoginActivity.class)) {
            if (ActivityStack.getInstance().isOpened(Home.class)) {
                Intent loginIntent = new Intent(context,
                        PhoneLoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AndroidUtil.startIntent(context, loginIntent);
            } else {
                Intent loginIntent = new Intent(context,
                        Home.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.setAction("com.iflytek.readassistant.voicereader.ENTER_LOGIN");
                AndroidUtil.startIntent(context, loginIntent);
            }
        }

    }

    @Override
    public final void runPendingCallbacks() {
        // Fires each non-null queued callback only if a user is logged in, then empties the queue
        // either way, so callbacks from a failed login are dropped. The toast appears only when
        // the user is logged in and nothing fired, for example after a login with an empty queue.
        boolean completeCallbackCalled = false;
        for (LoginCallback callback : this.callbacks) {
            if (callback != null && !isAnonymous()) {
                callback.onLoggedIn();
                completeCallbackCalled = true;
            }
        }
        this.callbacks.clear();
        if (!isAnonymous() && !completeCallbackCalled) {
            ToastUtil.show(ReadAssistantApp.getAppContext(), "登录成功");
        }
    }

    @Override
    public final void logout() {
        // Anonymous sessions return early, so no logout event is posted for them.
        if (isAnonymous()) {
            return;
        }
        userInfo = null;
        settings.putString(SETTINGS_KEY_PHONE_NUMBER, null);
        // With userInfo already null, this writes null and removes the stored user, so the next
        // start is anonymous.
        saveUserInfoCache();

        // 将其作为匿名用户
        DataStatisticsHelper.setUserId((UserInfo) null);

        // 删除头像
        AvatarFileHelper.deleteHeadPicture();

        // 发出用户登出事件，通知相关模块刷新界面
        UserStateChangeEvent event = new UserStateChangeEvent();
        event.setAction(1);
        EventBusManager.getBus(EventBusKeys.USER_SESSION).post(event);
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "logout done, user is anonymous.");
        }
    }

    @Override
    public final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Writes null when userInfo is null or its serialization throws, so in both cases the stored
     * copy is cleared.
     */
    private void saveUserInfoCache() {
        String jsonText = null;
        try {
            if (userInfo != null) {
                jsonText = userInfo.toJsonString();
            }
        } catch (JSONException e) {
            Logger.error(TAG, "saveUserInfoCache()", e);
        }
        settings.putString(SETTINGS_KEY_USER_INFO, jsonText);
    }

    @Override
    public final void onLogin(String userId, String userName, String nickName,
                              String userPic, String sid) {
        // An empty userId is ignored: nothing changes and no event is posted. This does not run
        // the queued callbacks; runPendingCallbacks does that separately.
        if (!TextUtils.isEmpty(userId)) {
            UserInfo info = new UserInfo();
            info.setUserId(userId);
            info.setUserName(userName);
            info.setNickName(nickName);
            info.setUserPic(userPic);
            info.setSid(sid);
            userInfo = info;

            // 本地存储
            saveUserInfoCache();

            DataStatisticsHelper.setUserId(userInfo);

            DataStatisticsHelper.recordOpEvent("FT04019");

            // 发出用户登录事件，通知相关模块刷新界面
            UserStateChangeEvent event = new UserStateChangeEvent();
            event.setAction(0);
            EventBusManager.getBus(EventBusKeys.USER_SESSION).post(event);
        }
    }

    @Override
    public final PassportUserInfo getPassportInfo() {
        // Parses the stored passport text on each call; changes to the returned object reach
        // storage only through cachePassportInfo, as the two update methods do.
        return PassportUserInfo.parse(SettingsStore.getSettings(
                "FLYSETTING").getString(SETTINGS_KEY_CACHE_USER_INFO));
    }


    @Override
    public final void updateNickname(String nickname) {
        // The user record and the passport cache are updated independently, each only if it
        // exists, and the nickname event (type 1) is posted even when neither exists.
        UserInfoUpdateTask nicknameUpdater = new NicknameUpdater(this, nickname);
        //更新用户数据
        if (this.userInfo != null) {
            nicknameUpdater.apply();
            saveUserInfoCache();
        }

        //更新通行证数据
        PassportUserInfo passportInfo = getPassportInfo();
        if (passportInfo != null) {
            nicknameUpdater.applyTo(passportInfo);
            cachePassportInfo(passportInfo);
        }

        //发送用户数据变更通知（1 - 昵称变更）
        postUserDataChange(1);
    }

    @Override
    public final void updatePassportInfo(PassportUserInfo passportInfo) {
        if (passportInfo == null) {
            return;
        }
        // Only the head picture URL is taken from the argument; its other fields are ignored.
        String newHeadPic = passportInfo.getHeadPicUrl();

        //更新用户信息
        if (this.userInfo != null) {
            this.userInfo.setUserPic(newHeadPic);
            saveUserInfoCache();
        }

        //更新通行证数据
        PassportUserInfo current = getPassportInfo();
        if (current != null) {
            current.setHeadPicUrl(newHeadPic);
            cachePassportInfo(current);
        }

        //发送用户数据更新通知（2 - 头像变更）
        postUserDataChange(2);
    }

    /**
     * 发送用户数据变更通知
     */
    private static void postUserDataChange(int type) {
        UserDataChangeEvent event = new UserDataChangeEvent();
        event.setType(type);
        EventBusManager.getBus(EventBusKeys.USER_SESSION).post(event);
    }

    @Override
    public final void cachePassportInfo(PassportUserInfo passportInfo) {
        // A null record clears the cached passport text instead of leaving the old one in place.
        if (passportInfo == null) {
            SettingsStore.getSettings("FLYSETTING").putString(SETTINGS_KEY_CACHE_USER_INFO, null);
            return;
        }
        SettingsStore.getSettings("FLYSETTING").putString(SETTINGS_KEY_CACHE_USER_INFO, passportInfo.toString());
    }

    @Override
    public final boolean needLogin() {
        return isAnonymous();
    }

    @Override
    public final boolean isLogin() {
        return !isAnonymous();
    }

    @Override
    public final void onLoginPageFinish() {
        // Callbacks still queued when the login page closes belong to a login that did not happen.
        if (isAnonymous()) {
            this.callbacks.clear();
        }
    }

    @Override
    public final com.iflytek.drip.passport.sdk.model.UserSession getUserSession() {
        // Wraps the record built by getCurrentUser, so it is null exactly when the user is
        // anonymous.
        com.iflytek.drip.passport.sdk.model.UserInfo passportUser = getCurrentUser();
        return passportUser == null ? null : new com.iflytek.drip.passport.sdk.model.UserSession(passportUser);
    }

    @Override
    public final com.iflytek.drip.passport.sdk.model.UserInfo getCurrentUser() {
        // Builds a new passport record from userInfo on each call. It maps userPic to figureUrl
        // and takes the phone from its separate key, which logout sets to null.
        if (userInfo == null) {
            return null;
        }
        com.iflytek.drip.passport.sdk.model.UserInfo passportUser = new com.iflytek.drip.passport.sdk.model.UserInfo();
        passportUser.setUserId(userInfo.getUserId());
        passportUser.setUserName(userInfo.getUserName());
        passportUser.setNickName(userInfo.getNickName());
        passportUser.setFigureUrl(userInfo.getUserPic());
        passportUser.setSid(userInfo.getSid());
        passportUser.setPhone(settings.getString(SETTINGS_KEY_PHONE_NUMBER));
        return passportUser;
    }

    @Override
    public final void saveUser(com.iflytek.drip.passport.sdk.model.UserInfo user) {
        // Ignored for a null user or an anonymous session. Both nickname and picture are
        // overwritten from the argument, and the avatar event (type 2) is posted even if only the
        // nickname changed.
        if (user == null || this.userInfo == null) {
            return;
        }
        this.userInfo.setNickName(user.getNickName());
        this.userInfo.setUserPic(user.getFigureUrl());
        saveUserInfoCache();
        //发送用户数据更新通知（2 - 头像变更）
        postUserDataChange(2);
    }

    @Override
    public final void updatePhoneNumber(String phoneNumber) {
        // The number is stored even when the session is anonymous; type 0 marks a phone change.
        settings.putString(SETTINGS_KEY_PHONE_NUMBER, phoneNumber);
        // The bind-phone item and page listen on the account bus.
        UserDataChangeEvent event = new UserDataChangeEvent();
        event.setType(0);
        EventBusManager.getBus(EventBusKeys.ACCOUNT).post(event);
    }
}
