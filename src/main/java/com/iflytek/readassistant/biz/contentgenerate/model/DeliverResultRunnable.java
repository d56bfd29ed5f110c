/*
 * Posted to the resolver's handler to pass a status 1 result to the resolver's listener. The
 * listener is read when the runnable runs, and nothing happens without one.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 将网页的js的处理结果返回客户端.为保证返回结果的一致性返回结果以主线程为准
 */
final class DeliverResultRunnable implements Runnable {
    final ClientUrlResolver receiver;
    final ClientResolveInfo resolveInfo;

    DeliverResultRunnable(ClientUrlResolver receiver, ClientResolveInfo resolveInfo) {
        this.receiver = receiver;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final void run() {
        if (receiver.mListener != null) {
            receiver.mListener.onResolveResult(resolveInfo);
        }
    }
}
