/*
 * Interface that initialises a module and builds the support-library Fragment shown for a given
 * content Channel.
 */
package com.iflytek.readassistant.route.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.content.Channel;

public interface FragmentProvider {

    /**
     * 初始化
     */
    void init();

    /**
     * 创建频道对应的Fragment
     * @param parent
     * @param channel
     */
    Fragment createFragment(Context parent, Channel channel);
}
