/*
 * Wraps a CrashHelper that was created before a user id was available, passing every call on to
 * the delegate. Its init first initialises the delegate and then registers a UidObserver with
 * UidManager. That observer later calls setUserId when the uid arrives.
 */
package com.iflytek.readassistant.dependency.crash;

import android.content.Context;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.crash.CrashDataListener;
import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.core.util.log.Logger;

public final class ObserveUidCrashHelper implements CrashHelper {
    private CrashHelper delegate;

    public ObserveUidCrashHelper(CrashHelper delegate) {
        this.delegate = delegate;
        Logger.debug("ObserveUidCrashHelper","noUid go ObserveUidCrashHelper");
    }

    /**
     * The setters return what the delegate returns, so a chained call continues on the delegate
     * rather than on this wrapper.
     */
    @Override
    public final CrashHelper setChannel(String channel) {
        return delegate.setChannel(channel);
    }

    @Override
    public final CrashHelper setUserId(String userId) {
        return delegate.setUserId(userId);
    }

    @Override
    public final CrashHelper setListener(CrashDataListener listener) {
        return delegate.setListener(listener);
    }

    @Override
    public final void init(Context context) {
        // The delegate is initialised before the listener is added, so any uid the observer
        // delivers reaches a helper that is already set up.
        delegate.init(context);

        // 获取到uid后再设置userId
        UidManager uidManager = UidManager.getInstance();
        uidManager.addListener(new UidObserver(this));
    }

}
