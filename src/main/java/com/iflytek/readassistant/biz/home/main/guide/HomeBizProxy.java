/*
 * Passes each home lifecycle call on to a list of business helpers built from an array of type
 * codes. Each code is turned into a branch number through HomeBizSwitchMap, and the branch picks
 * the helper class; a code that maps to 0 adds no helper. The list is static, so all instances
 * share it and the most recently constructed proxy replaces it. The static destroy releases every
 * helper and empties the list. Helpers are called in list order, which follows the order of the
 * codes.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.HomeController;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 首页业务统一代理
 *
 */
public final class HomeBizProxy implements HomeController {
    /**
     * Null until the first proxy is built. The null checks in every method cover that case.
     */
    private static ArrayList<BaseHomeBiz> helpers = null;

    public HomeBizProxy(ContextHolder host, int[] bizTypes) {
        this.helpers = new ArrayList<>();
        // Exactly the first seven codes are read, so bizTypes needs at least seven entries and any
        // extra entries are ignored. A duplicate code builds a second helper of the same class.
        for (int i = 0; i < 7; i++) {
            int bizType = bizTypes[i];
            BaseHomeBiz helper = null;
            // Codes are 1-based: code c reads BIZ_TYPE_INDEX[c - 1], so c must lie between 1 and
            // the table length. For example, HomeBizType.VERSION maps to branch 1 and builds a
            // HomeVersionHelper.
            switch (HomeBizSwitchMap.BIZ_TYPE_INDEX[bizType - 1]) {
                case 1:
                    helper = new HomeVersionHelper(host);
                    break;
                case 2:
                    helper = new HomeCommonHelper(host);
                    break;
                case 3:
                    helper = new HomeIntentHelper(host);
                    break;
                case 4:
                    helper = new HomeUserGuideHelper(host);
                    break;
                case 5:
                    helper = new HomeClipboardHelper(host);
                    break;
                case 6:
                    helper = new HomeGlobalConfigHelper(host);
                    break;
                case 7:
                    helper = new AlertMessageHelper(host);
                    break;
            }
            if (helper != null) {
                // Each helper has already registered its events in its own constructor.
                this.helpers.add(helper);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        Logger.d("HomeBizProxy", "onHomeCreate");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.onCreate(savedState);
            }
        }
    }

    @Override
    public final void onResume() {
        Logger.d("HomeBizProxy", "onHomeOnResume");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.onResume();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        Logger.d("HomeBizProxy", "onHomeNewIntent");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.onNewIntent(newIntent);
            }
        }
    }

    @Override
    public final void onPause() {
        Logger.d("HomeBizProxy", "onHomePause");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.onPause();
            }
        }
    }

    @Override
    public final void onStop() {
        Logger.d("HomeBizProxy", "onHomeStop");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.onStop();
            }
        }
    }

    /**
     * Releasing a helper unregisters its events and runs its onRelease. Clearing the list then
     * makes later lifecycle calls do nothing until a new proxy is built.
     */
    public static void destroy() {
        Logger.d("HomeBizProxy", "onHomeDestory");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                helper.release();
            }
            helpers.clear();
        }
    }


    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.d("HomeBizProxy", "onKeyUp");
        if (helpers != null && helpers.size() > 0 ) {
            Iterator<BaseHomeBiz> iterator = helpers.iterator();
            while (iterator.hasNext()) {
                BaseHomeBiz helper = iterator.next();
                // The first helper that returns true consumes the key, and later helpers are not
                // asked. With no helpers, false is returned.
                if (helper.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        }
        return false;
    }


}
