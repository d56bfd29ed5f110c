/*
 * Configures ItemOriginUpgradeHelper for the "play_list" table. It reads each row's current origin
 * id from column 0 and its doc type from column 1, and computes a replacement id from them. It
 * also asks for the metadata to be updated.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.OriginIdCodec;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 收听列表第九轮升级迭代工具类
 *
 */
public final class PlayListUpgradeHelperV9 extends ItemOriginUpgradeHelper {

    @Override
    protected final String getTag() {
        return "PlayListUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "play_list";
    }

    @Override
    protected final String getOriginId(Cursor c) {
        // 原始的OriginId
        String oldOriginFlag = c.getString(0);
        return oldOriginFlag;
    }

    @Override
    protected final String resolveNewOriginId(String originId, Cursor c) {

        // docType  识别是否为文章
        String docType = c.getString(1);
        String newOriginFlag;
        // For the column source, the prefix is stripped and "sa_" is prepended: if stripping
        // yields "123", the result is "sa_123", while an empty or null result gives null.
        if (RouteSource.column.getValue().equals(docType)) {

            // 音频文章
            Logger.debug(getTag(), "extractData() | audio article");


            newOriginFlag = OriginIdCodec.stripPrefix(originId);
            if (!StringUtils.isEmpty(newOriginFlag)) {
                newOriginFlag = "sa_" + newOriginFlag;
            } else {
                newOriginFlag = null;
            }
        } else {
            // Any other doc type is treated as a TTS article: after stripping, the id is passed
            // through OriginIdCodec.addStPrefix.
            Logger.debug(getTag(), "extractData() | tts article");
            newOriginFlag = OriginIdCodec.addStPrefix(
                    OriginIdCodec.stripPrefix(originId));
        }
        return newOriginFlag;

    }

    @Override
    protected final boolean shouldUpdateMetaData() {
        return true;
    }
}
