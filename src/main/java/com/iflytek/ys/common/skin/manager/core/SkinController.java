/*
 * Skin controller of one activity; it shares its simple name with the public interface it
 * implements, which is therefore fully qualified. attach keeps the activity and, when enabled,
 * registers with the SkinManagerImpl singleton so that each skin change calls refresh and paints
 * the window again. applySkin sets the window background from the skin's resources and runs
 * ApplySkinRunnable directly on the calling thread. The first window focus paints the window if
 * nothing has painted it yet, and release unregisters and drops the activity and callback.
 */
package com.iflytek.ys.common.skin.manager.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinApplyCallback;
import com.iflytek.ys.common.skin.manager.SkinObserver;

/**
 * Paints an activity's window with the current skin, and again whenever the skin changes.
 */
public final class SkinController implements com.iflytek.ys.common.skin.manager.SkinController, SkinObserver {
    /**
     * The process-wide manager; this controller is added to its observers and removed from them
     * again.
     */
    final SkinManagerImpl skinManager = SkinManagerImpl.getInstance();
    private final boolean mEnabled;
    private final int mBackgroundColorRes;
    private Activity mActivity;
    private SkinApplyCallback mCallback;
    private boolean mApplied;
    private int mSkinLevel;
    private boolean mDebug;

    SkinController(boolean enabled, int backgroundColorRes) {
        mEnabled = enabled;
        mBackgroundColorRes = backgroundColorRes;
    }

    /** Root view of the attached activity's window, or null. */
    View getRootView() {
        // The decor view, so the whole window tree is painted.
        return mActivity == null ? null : mActivity.getWindow().getDecorView();
    }

    /** Tells the callback of each view of the painted tree. */
    static void notifyViewApplied(SkinController controller, View view) {
        // Without a callback the walk stops at once; otherwise views are reported depth-first,
        // each parent before its children.
        if (controller == null || controller.mCallback == null || view == null) {
            return;
        }
        controller.mCallback.onSkinApplied(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                notifyViewApplied(controller, group.getChildAt(i));
            }
        }
    }

    @Override
    public void attach(Activity activity) {
        mActivity = activity;
        if (mEnabled) {
            skinManager.addObserver(this);
        }
    }

    @Override
    public void applySkin() {
        // A disabled or unattached controller paints nothing and leaves mApplied false.
        if (!mEnabled || mActivity == null) {
            return;
        }
        // Set before painting, so a later window focus does not paint again.
        mApplied = true;
        View root = getRootView();
        // A colour resource of 0 means no background is painted; the colour is read from the
        // skin's resources, not the app's.
        if (root != null && mBackgroundColorRes != 0 && skinManager.getResources() != null) {
            root.setBackgroundColor(skinManager.getResources().getColor(mBackgroundColorRes));
        }
        // Run synchronously instead of being posted, so painting has finished when applySkin
        // returns.
        new ApplySkinRunnable(this, mActivity).run();
    }

    @Override
    public void setApplyCallback(SkinApplyCallback callback) {
        mCallback = callback;
    }

    @Override
    public void refresh() {
        applySkin();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mApplied) {
            applySkin();
        }
    }

    @Override
    public void release(boolean force) {
        // The force flag makes no difference; both forms release the same way.
        release();
    }

    @Override
    public void release() {
        if (mEnabled) {
            // Unregistering stops skin changes from reaching an activity that has been released.
            skinManager.removeObserver(this);
        }
        mActivity = null;
        mCallback = null;
    }

    @Override
    public com.iflytek.ys.common.skin.manager.SkinController getSkinRoot() {
        return this;
    }

    @Override
    public com.iflytek.ys.common.skin.manager.SkinController getSkinHost() {
        return this;
    }

    @Override
    public com.iflytek.ys.common.skin.manager.SkinController setSkinLevel(int skinLevel) {
        mSkinLevel = skinLevel;
        return this;
    }

    @Override
    public com.iflytek.ys.common.skin.manager.SkinController setDebug(boolean flag) {
        mDebug = flag;
        return this;
    }
}
