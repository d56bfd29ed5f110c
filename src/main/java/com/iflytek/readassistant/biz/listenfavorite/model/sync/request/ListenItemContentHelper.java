/*
 * Fetches article content for listen items by their sids. requestItems validates the sids and
 * sends a ListenItemContentRequest, whose response handler reports to the callback set beforehand.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListenItemContentHelper {
    private ListenItemContentCallback callback;

    public final void setCallback(ListenItemContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The varargs are copied into a list; calling with no arguments gives an empty list and
     * therefore error -3.
     */
    public final void requestItems(String... sids) {
        List<String> sidList = new ArrayList<>();
        Collections.addAll(sidList, sids);
        sendRequest(sidList);
    }

    /**
     * Validation is all-or-nothing: an empty list or any null or empty sid reports -3 and sends
     * nothing, so ["a", ""] fails as a whole. Without a callback set, invalid input is silently
     * ignored, and a valid request is still sent.
     */
    private void sendRequest(List<String> items) {
        Logger.d("GetListenItemContentRequestHelper", "sendRequest() listenItemSidList = " + items);
        if (CollectionUtils.isEmpty(items)) {
            if (this.callback != null) {
                this.callback.onError("-3");
            }
            return;
        }
        for (String item : items) {
            if (TextUtils.isEmpty(item)) {
                if (this.callback != null) {
                    this.callback.onError("-3");
                }
                return;
            }
        }
        ReadActionRequest request = new ReadActionRequest();
        request.folderItemSids = items.toArray(new String[0]);
        new ListenItemContentRequest(ReadAssistantApp.getAppContext(), request, new ListenItemContentResponseHandler
                (this.callback)).sendRequest();
    }
}
