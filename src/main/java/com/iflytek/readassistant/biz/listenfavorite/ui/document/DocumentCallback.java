package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.route.content.DocumentItem;

/**
 * 将metaData转化播报信息的回调接口。
 */
public interface DocumentCallback {

    /**
     * metaData转化播报信息回调
     */
    void onDocumentResult(DocumentItem documentItem);
}
