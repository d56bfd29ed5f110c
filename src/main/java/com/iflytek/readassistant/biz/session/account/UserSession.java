package com.iflytek.readassistant.biz.session.account;

import android.content.Context;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.route.content.UserInfo;

/**
 * 用户会话接口
 */
public interface UserSession {

    /**
     * 是否作为匿名用户使用
     *
     * @return true - 匿名用户，false - 已登录用户
     */
    boolean isAnonymous();

    /**
     * 登录
     */
    void login(Context context, LoginCallback callback);

    /**
     * 在登录回调中真正的登录
     *
     * @param userId   用户ID
     * @param userName 用户名
     * @param nickName 昵称
     * @param userPic  头像地址
     * @param sid      sid
     */
    void onLogin(String userId, String userName, String nickName, String userPic, String sid);

    /**
     * 执行回调中的任务
     */
    void runPendingCallbacks();

    /**
     * 登出
     */
    void logout();

    /**
     * 获取用户信息，如果是匿名用户，则为null
     */
    UserInfo getUserInfo();

    /**
     * 获取缓存的通行证用户信息
     */
    PassportUserInfo getPassportInfo();

    /**
     * 更新用户昵称
     */
    void updateNickname(String nickname);

    /**
     * 更新头像地址
     */
    void updatePassportInfo(PassportUserInfo passportInfo);

    /**
     * 缓存用户信息
     */
    void cachePassportInfo(PassportUserInfo passportInfo);

    /**
     * 需要登录才能继续（当前未登录）
     */
    boolean needLogin();

    /**
     * 是否已登录
     */
    boolean isLogin();

    /**
     * 登录页关闭
     */
    void onLoginPageFinish();

    /**
     * 通行证的会话，未登录时为null
     */
    com.iflytek.drip.passport.sdk.model.UserSession getUserSession();

    /**
     * 记下绑定的手机号，并通知用户数据变更
     */
    void updatePhoneNumber(String phoneNumber);

    /**
     * 当前用户的通行证信息，未登录时为null
     */
    com.iflytek.drip.passport.sdk.model.UserInfo getCurrentUser();

    /**
     * 保存通行证刷新后的用户信息（昵称、头像），并通知用户数据变更
     */
    void saveUser(com.iflytek.drip.passport.sdk.model.UserInfo user);
}
