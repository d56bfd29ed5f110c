/*
 * Carries one nickname and writes it into either the session's in-memory userInfo or a passport
 * record. updateNickname calls apply only when userInfo is non-null, because apply dereferences
 * it.
 */
package com.iflytek.readassistant.biz.session.account;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;

/**
 * 昵称更新对象
 */
final class NicknameUpdater implements UserInfoUpdateTask {

    final UserSessionManager session;

    final String nickname;

    NicknameUpdater(UserSessionManager session, String nickname) {
        this.session = session;
        this.nickname = nickname;
    }

    @Override
    public final void apply() {
        this.session.userInfo.setNickName(this.nickname);
    }

    @Override
    public final void applyTo(PassportUserInfo passport) {
        passport.setNickName(this.nickname);
    }
}
