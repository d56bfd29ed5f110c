package com.iflytek.readassistant.biz.userprofile.model.account;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 账号管理接口
 */
public interface AccountManager extends RequestModel {

    /**
     * 获取用户信息
     */
    UserInfo getUserInfo();

    /**
     * 更新用户昵称
     * @param nickname 新昵称
     * @param callback 更新结果回调
     */
    void updateNickname(String nickname, ResultCallback<?> callback);

    /**
     * 更新用户头像
     * @param avatarData 头像数据
     * @param callback 更新结果回调
     */
    void updateAvatar(byte[] avatarData, ResultCallback<?> callback);

    /**
     * 注销
     */
    void logout();
}
