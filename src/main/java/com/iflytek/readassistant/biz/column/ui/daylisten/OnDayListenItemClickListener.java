package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;

/**
 * 日听项点击事件接口
 */
public interface OnDayListenItemClickListener {

    /**
     * 用户点击事件
     */
    void onItemClick(DayListenInfo listInfo);

}
