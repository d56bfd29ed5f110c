/*
 * Shared base for the background services. It puts a service in the foreground by looking up
 * startForeground reflectively on the given class and invoking it with a fixed notification id and
 * an empty Notification. Any failure in the lookup or the call is logged, and the service then
 * stays in the background.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Notification;
import android.app.Service;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;

abstract class ForegroundServiceBase extends Service {

    private static final Class<?>[] startForegroundParamTypes = {int.class, Notification.class};
    private static final Class<?>[] booleanParamTypes = {boolean.class};
    private Method startForegroundMethod;
    private Object[] startForegroundArgs = new Object[2];
    private Object[] singleArg = new Object[1];

    protected abstract String getLogTag();

    protected final void startForegroundCompat(Class clazz) {
        try {
            startForegroundMethod = clazz.getMethod("startForeground", startForegroundParamTypes);
        } catch (Exception e) {
            Logger.warn(getLogTag(), "", e.fillInStackTrace());
            startForegroundMethod = null;
        }

        Notification notification = new Notification();
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = 999999;
            startForegroundArgs[1] = notification;
            try {
                // Reflection failures, including exceptions thrown by startForeground itself, land
                // in the catch below; the argument arrays are reused on each call.
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (Exception e) {
                Logger.warn(getLogTag(), "", e.fillInStackTrace());
            }
        }
    }
}
