/*
 * Listener that destroys the ClientUrlResolver used by the preload once resolution reports back.
 * The resolve result itself is not read.
 */
package com.iflytek.readassistant.biz.contentgenerate.preload;

import com.iflytek.readassistant.biz.contentgenerate.model.ClientResolveInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.ClientUrlResolver;
import com.iflytek.readassistant.biz.contentgenerate.model.ResolveListener;

/**
 * UC资源预加载后的回调
 */
final class UcResourceLoadCallback implements ResolveListener {
    /**
     * This is the resolver that UcResourceLoadTask created and passed the listener to, so destroy
     * releases that same instance.
     */
    final ClientUrlResolver resolver;


    UcResourceLoadCallback(ClientUrlResolver clientUrlResolver) {
        this.resolver = clientUrlResolver;
    }

    @Override
    public final void onResolveResult(ClientResolveInfo clientResolveInfo) {
        resolver.destroy();
    }
}
