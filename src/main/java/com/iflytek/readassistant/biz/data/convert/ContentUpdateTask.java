/*
 * Background job posted by MetaDataUpdateHelper.setContent. It writes new article text into the
 * stored MetaData row for an origin id, after the helper has already updated its in-memory cache.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.content.MetaData;

/**
 * MetaData更新工具类，用于异步更新MetaData数据。
 */
final class ContentUpdateTask implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final String content;

    /**
     * 用于更新MetaData的构造方法
     */
    ContentUpdateTask(MetaDataUpdateHelper owner, String key, String content) {
        this.owner = owner;
        this.key = key;
        this.content = content;
    }

    @Override
    public void run() {
        // The row is read through the helper's shared store. If no row exists for the key, the
        // content is dropped and no row is inserted.
        MetaData md = (MetaData) owner.store.queryItem(key);
        if (md != null) {
            md.setContent(content);
            owner.store.updateItem(md);
        }
    }

}
