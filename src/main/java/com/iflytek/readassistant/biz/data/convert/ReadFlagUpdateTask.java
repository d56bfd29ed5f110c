/*
 * Background job posted by MetaDataUpdateHelper.markReadById. It sets the read flag on the stored
 * MetaData row, if that row exists, and writes it back.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.content.MetaData;

/**
 * MetaData更新工具类，用于MetaDataUpdateHelper异步更新MetaData数据
 *
 */
final class ReadFlagUpdateTask implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final boolean flag;

    ReadFlagUpdateTask(MetaDataUpdateHelper owner, String key) {
        this.owner = owner;
        this.key = key;
        // Fixed to true: this task only marks items as read, never as unread.
        flag = true;
    }

    @Override
    public void run() {
        MetaData md = (MetaData) owner.store.queryItem(key);
        if (md != null) {
            md.setReaded(flag);
            owner.store.updateItem(md);
        }
    }

}
