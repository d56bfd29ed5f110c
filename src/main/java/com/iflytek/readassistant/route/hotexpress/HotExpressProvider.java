package com.iflytek.readassistant.route.hotexpress;

import android.content.Context;
import android.view.View;

/**
 * @ingroup BusinessModule
 * @brief 热门快讯接口
 */

public interface HotExpressProvider {

    /** 热门快讯初始化 */
    void init();

    /**
     * 获取电味卡片
     * @param context
     * @return
     */
    View createHotExpressEntryView(Context context);

    /**
     * 刷新电味卡数据
     * @param context
     */
    void refreshData(Context context, View view);

    /**
     * 判断是否为电味卡片
     * @param view
     * @return true 是电味卡片; false 不是电味卡片
     */
    boolean isHotExpressEntryView(View view);
}
