/*
 * Single callback for when a pull-to-refresh finishes, given the refresh frame and an optional
 * bundle.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新结束后设置下拉刷新结束后的提示语
 *
 */
public interface RefreshTipListener {

    void onRefreshFinished(PtrFrameLayout frame, Bundle bundle);

}
