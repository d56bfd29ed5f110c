/*
 * Starts a full sync: builds a ReadActionRequest carrying the current uid and sends it with a
 * FullSyncCallback wrapping the stored contract.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取全量同步数据请求
 */
public final class FullSyncRequest {
    private FullSyncContract contract;

    public final void setContract(FullSyncContract contract) {
        this.contract = contract;
    }

    /**
     * Call setContract first, because the callback captures the contract at send time; a later
     * setContract does not reach a request already sent, and a null contract means results are not
     * delivered.
     */
    public final void sendRequest() {
        Logger.d("GetAllListenItemSyncRequestHelper", "sendRequest()");
        ReadActionRequest request = new ReadActionRequest();
        // 与其它同步请求（X-Base）相同的用户标识
        request.userId = com.iflytek.readassistant.dependency.uid.UidManager.getInstance().getUid();
        new FullSyncProtobufRequest(ReadAssistantApp.getAppContext(), request, new FullSyncCallback(this
                .contract)).sendRequest();
    }
}
