/*
 * Dispatches commands for an AMapLocationManager as Android messages on the looper passed to the
 * constructor, so each manager call here runs on that one thread in the order the messages arrive.
 * Each what code maps to one manager action. Most cases wrap their call in their own try, so a
 * failure is reported through ErrorReporter with a tag naming the action and the handler keeps
 * processing later messages. The outer try catches anything else, including failures in the
 * unwrapped 1014 case. Codes not listed fall to default and are ignored.
 */
package com.brivono.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocationClientOption;

public final class LocationHandler extends Handler {
    final AMapLocationManager manager;

    public LocationHandler(AMapLocationManager location, Looper looper) {
        super(looper);
        manager = location;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            // The base Handler implementation is empty, so the switch below does all the work.
            super.handleMessage(msg);
            switch (msg.what) {
            case 1003: // Start tracking location.
                try {
                	manager.startLocation();
                } catch (Throwable e) {
                	ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage START_LOCATION");
                }
                break;
            case 1004: // Stop tracking location.
                try {
                	manager.stopLocation();
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage STOP_LOCATION");
                }
                break;
            case 1008: // Start socket connection.
                try {
                	AMapLocationManager.access$4000(manager);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage START_SOCKET");
                }
                break;
            case 1009: // Stop socket connection.
                try {
                	AMapLocationManager.access$4100(manager);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage STOP_SOCKET");
                }
                break;

            case 1016: // Start LBS Location
                try {
                	// Picks the path by GPS state: while gpsLocation is active access$3900 runs,
                	// otherwise access$2300.
                	if (manager.gpsLocation.isActive()) {
                	    AMapLocationManager.access$3900(manager);
	                } else {
	                    AMapLocationManager.access$2300(manager);
	                }
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage START_LBS_LOCATION");
                }
                break;
            case 1015: // Start GPS Location
                try {
                	// Starts GPS with whatever option the manager currently holds, which an
                	// earlier 1018 message may have replaced.
                	manager.gpsLocation.start(manager.option);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage START_GPS_LOCATION");
                }
                break;
            case 1017: // Stop GPS Location
                try {
                	manager.gpsLocation.stop();
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage STOP_GPS_LOCATION");
                }
                break;
            case 1002: // Set location listener
                try {
                	// msg.obj must be a com.amap.api.location.h; any other object fails the cast
                	// and is reported under SET_LISTENER rather than thrown.
                	AMapLocationManager.access$2700(manager, (com.amap.api.location.h) msg.obj);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage SET_LISTENER");
                }
                break;
            case 1005: // Remove location listener
                try {
                	AMapLocationManager.access$3200(manager, (com.amap.api.location.h) msg.obj);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage REMOVE_LISTENER");
                }
                break;
            case 1018: // Set Option setting
                try {
                	// The option is stored even when null, but access$2400 runs only for a
                	// non-null option, so a null message clears the field without applying
                	// anything.
                	manager.option = (AMapLocationClientOption) msg.obj;
                    if (manager.option != null) AMapLocationManager.access$2400(manager);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage SET_OPTION");
                }
                break;
            case 1011: // Destroy manager.
                try {
                	manager.destroy();
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage DESTROY");
                }
                break;
            case 1014:
            	// Unlike the other cases this call has no try of its own, so its failures reach
            	// the outer catch and are reported under the plain handleMessage label.
            	AMapLocationManager.access$3100(manager, msg);
                break;
            case 1023: // Enable background.
                try {
                	// The whole Message is passed on here, not just its obj.
                	AMapLocationManager.access$3500(manager, msg);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage ACTION_ENABLE_BACKGROUND");
                }
                break;
            case 1024: // Disable Background.
                try {
                	AMapLocationManager.access$3700(manager, msg);
                } catch (Throwable e) {
                    ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage ACTION_DISABLE_BACKGROUND");
                }
                break;
            default:
                break;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapLocationManage$MHandlerr", "handleMessage");
        }
    }
}
