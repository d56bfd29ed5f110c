/*
 * Background job posted by MetaDataUpdateHelper.setScore. It copies a playback progress value into
 * the stored MetaData row for an origin id and saves it.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.content.MetaData;

/**
 * MetaData更新工具类，用于MetaDataUpdateHelper异步更新MetaData数据
 *
 */
final class ScoreUpdateTask implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final double score;

    ScoreUpdateTask(MetaDataUpdateHelper owner, String key, double score) {
        this.owner = owner;
        this.key = key;
        this.score = score;
    }

    @Override
    public void run() {
        // The row is reloaded when the task runs, so if it is missing, the progress is kept only
        // in the helper's cache.
        MetaData md = (MetaData) owner.store.queryItem(key);
        if (md != null) {
            md.setBroadcastPercent(score);
            owner.store.updateItem(md);
        }
    }

}
