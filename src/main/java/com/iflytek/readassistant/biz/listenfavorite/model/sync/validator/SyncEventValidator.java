/*
 * Base class for the sync validators. validate() checks a queued SyncEventItem, parses its
 * syncData string as JSON and passes both to the subclass's buildEventInfo. A null result from any
 * step means the event produces no request.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 同步事件生成器
 */
public abstract class SyncEventValidator {

    /**
     * Supplies the tag used for every log line written by validate.
     */
    public abstract String getTag();

    /**
     * 生成同步事件，校验失败时返回null
     */
    public final ReqListenEventInfo validate(
            SyncEventItem syncEventItem){
        ReqListenEventInfo eventInfo = null;

        Logger.debug(getTag(), "validate() syncEventItem = " + syncEventItem);

        //1、入参检验
        if (syncEventItem == null) {
            Logger.debug(getTag(), "validate() syncEventItem is empty, return");
            return null;
        }

        String syncDataJson = syncEventItem.getSyncData();
        // A record with null or empty sync data has nothing to parse and yields null.
        if (TextUtils.isEmpty(syncDataJson)) {
            Logger.debug(getTag(), "validate() syncData is empty, return");
            return null;
        }

        //2、解析，生成
        try {
            // Malformed JSON throws here. That exception, and any thrown inside buildEventInfo, is
            // caught and logged, and the method then returns null.
            JSONObject syncDataObj = new JSONObject(syncDataJson);
            eventInfo = buildEventInfo(syncEventItem, syncDataObj);
        } catch (Exception e) {
            Logger.error(getTag(), "validate", e);
        }

        return eventInfo;
    }

    protected abstract ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj);

}
