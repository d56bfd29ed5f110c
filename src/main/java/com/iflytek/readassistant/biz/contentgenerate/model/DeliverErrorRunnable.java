/*
 * Posted to the resolver's handler to report an unusable in-page result as status 3 with the raw
 * decoded JSON, which may be null. The listener is read when the runnable runs, and nothing is
 * sent if none is set.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 解析出错时将原始参数返回客户端
 */
final class DeliverErrorRunnable implements Runnable {
    final ClientUrlResolver receiver;
    final String param;

    DeliverErrorRunnable(ClientUrlResolver receiver, String param) {
        this.receiver = receiver;
        this.param = param;
    }

    @Override
    public final void run() {
        if (receiver.mListener != null) {
            ClientResolveInfo clientResolveInfo = new ClientResolveInfo();
            clientResolveInfo.setStatus(3);
            clientResolveInfo.setOriginalParam(param);
            receiver.mListener.onResolveResult(clientResolveInfo);
        }
    }
}
