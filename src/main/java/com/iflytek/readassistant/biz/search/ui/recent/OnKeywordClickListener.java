/*
 * Callback that receives the RecentKeyword of a tapped recent-search row.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

/**
 * 点击历史记录的回调
 */
public interface OnKeywordClickListener {

    void onKeywordClick(RecentKeyword keyword);

}
