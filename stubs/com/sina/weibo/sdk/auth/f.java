// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// obfuscated name of Oauth2AccessToken: d() isSessionValid (a token that has not expired).
package com.sina.weibo.sdk.auth;

public class f {
    private final String token;
    private final long expiresAt;

    public f(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public boolean d() {
        return token != null && token.length() > 0 && expiresAt > System.currentTimeMillis();
    }
}
