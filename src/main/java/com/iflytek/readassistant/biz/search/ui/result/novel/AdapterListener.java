package com.iflytek.readassistant.biz.search.ui.result.novel;

/**
 * 本地小说搜索适配器的外部监听接口
 */
public interface AdapterListener {
}
