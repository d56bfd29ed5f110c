/*
 * Turns the server's reply to a global config request into listener calls. onResponse checks in
 * order: a null response, a null base header, then a return code other than "000000" each go to
 * onErrorResponse. An empty configs array gives onSuccess with an empty list; otherwise each
 * entry's param and value are copied into a GlobalConfigInfo. The listener is held through a
 * WeakHolder, so if it is gone the result is only logged.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.biz.request.net.base.listener.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GlobalConfigResponse;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class GlobalConfigResponseHelper implements ResponseListener {
    private final WeakHolder<GlobalConfigListener> listenerRef;

    @Override
    public final void onResponse(long sessionId, Object object) {
        GlobalConfigResponse response = (GlobalConfigResponse) object;

        Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| requestId= " + sessionId);
        if (response == null) {
            // "-4" here and "-5" below are local codes for a null response and a null base header,
            // so onError can tell them from server codes.
            onErrorResponse(sessionId, "-4");
            return;
        }

        BaseResponse baseData = response.base;
        if (baseData == null) {
            onErrorResponse(sessionId, "-5");
            return;
        }
        String errorNum = baseData.retCode;
        if (!"000000".equals(errorNum)) {
            onErrorResponse(sessionId, errorNum);
            return;
        }
        // An empty list still counts as success, so GlobalConfigListenerImpl still records the
        // fetch time.
        if (response.configs == null || response.configs.length <= 0) {
            GlobalConfigListener emptyListener = listenerRef.get();
            if (emptyListener != null) {
                emptyListener.onSuccess(new ArrayList<GlobalConfigInfo>());
            }
            return;
        }
        String param;
        String value;
        List<GlobalConfigInfo> globalConfigInfoList = new ArrayList<GlobalConfigInfo>();

        // Entries are copied in array order. A null param or value is copied as it is; the save
        // task later skips empty params.
        for (int i = 0; i < response.configs.length; i++) {
            GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();

            param = response.configs[i].param;
            value = response.configs[i].value;

            Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| param = " + param + " , value = " + value);
            globalConfigInfo.setParam(param);
            globalConfigInfo.setValue(value);
            globalConfigInfoList.add(globalConfigInfo);
        }

        GlobalConfigListener listener = listenerRef.get();
        if (listener != null) {
            listener.onSuccess(globalConfigInfoList);
        } else {
            Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| result listener is null");
        }
    }

    public GlobalConfigResponseHelper(GlobalConfigListener listener) {
        listenerRef = new WeakHolder<GlobalConfigListener>(listener);
    }

    @Override
    public final void onErrorResponse(long sessionId, String errCode) {
        Logger.debug("GetGlobalConfigRequestHelper", "onErrorResponse()| requestId= " + sessionId + " errorCode= " + errCode);
        GlobalConfigListener listener = listenerRef.get();
        if (listener != null) {
            GlobalConfigListener errorListener = listener;
            errorListener.onError(errCode, sessionId);
        } else {
            Logger.debug("GetGlobalConfigRequestHelper", "onErrorResponse()| result listener is null");
        }
    }

}
