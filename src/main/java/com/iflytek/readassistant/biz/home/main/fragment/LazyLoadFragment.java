/*
 * Adds event-bus registration and visibility callbacks to the placeholder fragment. The page is
 * subscribed to its dependency events from onCreate to onDestroy. Each time it becomes visible
 * with real content in place it runs lazyLoad, and hiding it runs onInvisible. If it turns visible
 * before its content exists, a pending flag defers lazyLoad to the next onResume. The loaded flag
 * mirrors these callbacks and is read through isLoaded.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 做了lazy load的fragment，在Fragment显示后再加载真实布局
 */
public abstract class LazyLoadFragment extends PlaceholderFragment {

    /**
     * 标识事件的 IDs
     */
    private int[] dependencyIds;

    /**
     * 在 onResume 中调用 lazyLoad
     */
    private boolean pendingVisibleLoad;

    /**
     * 标识当前的布局是否加载完成
     */
    private boolean loaded = false;

    public LazyLoadFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are read once and kept, so onDestroy unregisters the same ids that were
        // registered here. A null array skips registration.
        this.dependencyIds = getDependencyIds();
        if (dependencyIds != null) {
            EventBusManager.registerIfNotRegistered(this, dependencyIds);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingVisibleLoad) {
            pendingVisibleLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parent call runs first because it may build the real content, so isContentCreated
        // below already reflects that.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (isContentCreated()) {
                lazyLoad();
            } else {
                pendingVisibleLoad = true;
            }
        } else if (isContentCreated()) {
            onInvisible();
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.ra_view_base_fragment_placeholder, container, false);
    }

    /**
     * 依赖的 id
     *
     * @return 依赖，用数组带
     */
    protected int[] getDependencyIds() {
        // The default always returns one id, so every subclass is registered unless it overrides
        // this to return null.
        return new int[] {
                // 没有依赖的事件，用默认就好
                EventBusKeys.DEFAULT_EVENT};
    }

    /**
     * 方便 findViewById调用
     */
    public final <T> T findView(int id) {
        // Casts to whatever type the caller assigns the result to. It works only after the view
        // exists, since getView() is used directly.
        return (T) getView().findViewById(id);
    }

    public void setSpeakerName(String ttsEngineName) {
        ToastUtils.show(getContext(), ttsEngineName);
    }

    public void onEventMainThread(Object event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放事件
        if (dependencyIds != null) {
            EventBusManager.unregisterIfRegistered(this, dependencyIds);
        }
    }

    /**
     * 当fragment可见时的回调
     */
    @SuppressLint("RestrictedApi")
    protected void lazyLoad() {
        // Subclasses that override this or onInvisible should call super, or isLoaded will not
        // match the page's visibility.
        this.loaded = true;
    }

    /**
     * 当fragment从可见切换到不可见时的回调
     */
    protected void onInvisible() {
        this.loaded = false;
    }

    /**
     * 内容视图是否加载完成
     */
    public final boolean isLoaded() {
        return loaded;
    }
}
