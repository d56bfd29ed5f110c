/*
 * Lifecycle, new-intent and key-up callbacks. As Home treats its proxy's onKeyUp, a true result
 * means the key was consumed.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 首页业务代理类
 * 
 */
public interface HomeController {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onNewIntent(Intent intent);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
