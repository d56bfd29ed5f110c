/*
 * Starts activities and picks the transition animation that follows the start. startIntent
 * launches an intent the caller built, gotoActivity builds an explicit intent with
 * FLAG_ACTIVITY_NEW_TASK and optional extras, and gotoBrowser puts a BrowserData into a bundle and
 * hands it to gotoActivity. After each start, the activity on top of ActivityStack gets the
 * slide-up pair when the target is BroadcastActivity, and the right-to-left slide pair otherwise.
 * Exceptions are caught and logged, and the method returns false.
 */
package com.iflytek.readassistant.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Android系统相关的工具类
 */
public final class AndroidUtil {
    /**
     * 启动某个Intent,并实现默认动画效果
     * @param context Context
     * @param intent Intent
     */
    public static boolean startIntent(Context context, Intent intent) {
        // If the animation step throws after startActivity succeeded, the catch still resets this
        // to false, so false does not prove the activity failed to start.
        boolean startSuccess = false;
        try {
            context.startActivity(intent);
            startSuccess = true;
            // getComponent() is null for an intent without an explicit component; such an intent
            // gets the default slide animation.
            if(intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(BroadcastActivity.class.getName())) {
                // The top of ActivityStack is the activity being left. overridePendingTransition
                // takes effect only when it is called right after startActivity, so this step must
                // stay directly after the start.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if(activity != null) {
                    activity.overridePendingTransition(
                            R.anim.ra_broadcast_slide_up,
                            R.anim.ra_slide_left_fade_out);
                }
            }else {
                applySlideRightAnimation();
            }
        } catch (Exception e) {
            startSuccess = false;

            if (Logger.isDebugEnabled()) {
                Logger.debug("AndroidUtil", "start activity fail, detail: " + e);
            }
        }

        return startSuccess;
    }

    public static boolean gotoActivity(Context context, Class<? extends Activity> activity,
            Bundle bundle) {
        try {
            Intent compositeIntent = new Intent(context, activity);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity, so this flag lets any context be passed in.
            compositeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                compositeIntent.putExtras(bundle);
            }
            context.startActivity(compositeIntent);
            // 播放器页面从底部向上弹出效果
            if (activity == BroadcastActivity.class) {
                Activity preActivity = ActivityStack.getInstance().getTopActivity();
                if (preActivity != null) {
                    preActivity.overridePendingTransition(
                            R.anim.ra_broadcast_slide_up,
                            R.anim.ra_slide_left_fade_out);
                } 
            }else {
                // activity跳转时，从右向左滑动的效果
                applySlideRightAnimation();
            }

            // True means startActivity returned. The animation is skipped without error when
            // ActivityStack has no top activity.
            return true;
        } catch (Exception e) {
            Logger.error("AndroidUtil", "gotoActivity failed", e);
            return false;
        }
    }

    /**
     * 在app内部浏览器中打开页面
     * 
     * @param context 上下文
     * @param browserData 打开页面需要的数据
     */
    public static boolean gotoBrowser(Context context, BrowserData browserData) {
        Bundle bundle = new Bundle();
        // The receiving activity must read the data under this same key, EXTRA_BROWSER_DATA.
        bundle.putSerializable("EXTRA_BROWSER_DATA", browserData);
        return gotoActivity(context, BrowserActivity.class, bundle);
    }

    /**
     * 跳转页面时，新页面从右向左滑入
     */
    private static void applySlideRightAnimation() {
        // Does nothing when the stack is empty, so a start with no visible activity gets the
        // system default transition.
        Activity preActivity = ActivityStack.getInstance().getTopActivity();
        if (preActivity != null) {
            preActivity.overridePendingTransition(R.anim.ra_slide_right_in,
                    R.anim.ra_slide_left_fade_out);
        }
    }
}
