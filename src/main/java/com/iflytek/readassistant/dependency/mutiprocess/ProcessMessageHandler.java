/*
 * Runs in MainProcessService and turns start intents into app actions. Monitor intents carry a
 * SystemEventInfo: clipboard events go to ActionHandler, network and screen events are reposted on
 * the SYSTEM event bus, and phone events are only logged. Protocol intents carry a path string,
 * which is rewritten into an app-scheme URI and handed to ActionHandler.handleUri. The service is
 * held weakly and is needed only for its string resources.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.system.monitor.NetworkChangeEvent;
import com.iflytek.readassistant.dependency.system.monitor.ScreenStateEvent;
import com.iflytek.readassistant.dependency.system.monitor.SystemEventInfo;
import com.iflytek.readassistant.dependency.system.monitor.SystemEventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.action.ActionHandler;
import com.iflytek.ys.core.util.log.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;

final class ProcessMessageHandler extends Handler {

    private WeakReference<MainProcessService> serviceRef;

    ProcessMessageHandler(MainProcessService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        MainProcessService service = this.serviceRef.get();
        if (service != null) {
            // Only Intent payloads are handled. MainProcessService has already filtered out
            // intents with no action, which is why the action is used below without a null check.
            boolean m = message.obj != null && message.obj instanceof Intent;
            if (m) {
                Intent intent = (Intent) message.obj;
                String action = intent.getAction();
                Logger.debug("MainProcessService", "system event action = " + action);
                if (action.equals("com.iflytek.readassistant.voicereader.process_monitor_action")) {
                    Serializable object = intent.getSerializableExtra("com.iflytek.readassistant.voicereader.process_monitor_extra");
                    // A missing or unexpected extra is ignored without logging.
                    if (object != null && object instanceof SystemEventInfo) {
                        SystemEventInfo info = (SystemEventInfo) object;
                        SystemEventType eventType = info.getEventType();
                        if (eventType == null) {
                            Logger.debug("MainProcessService", "handleProtocol but system event is empty");
                        } else if (eventType == SystemEventType.clipboard ) {
                            ModuleFactory.getModule(ActionHandler.class).handleClipboardAction();
                        } else if( eventType == SystemEventType.phone ) {
                            Logger.debug("MainProcessService", "handleProtocol phone state action = " + info.getState());
                        } else if (eventType == SystemEventType.network ) {
                            NetworkChangeEvent e1=new NetworkChangeEvent();
                            EventBusManager.getBus(EventBusKeys.SYSTEM).post(e1);
                        } else if (eventType == SystemEventType.screen ) {
                            // The state string is mapped back to a platform screen action: exactly
                            // "screen_on" gives SCREEN_ON, and any other value, including null,
                            // gives SCREEN_OFF.
                            ScreenStateEvent e2 = new ScreenStateEvent("screen_on".equals(info.getState()) ? "android.intent.action.SCREEN_ON" : "android.intent.action.SCREEN_OFF");
                            EventBusManager.getBus(EventBusKeys.SYSTEM).post(e2);
                        }
                    }
                } else if (action.equals("com.iflytek.readassistant.voicereader.process_protocol_action")) {
                    String data = intent.getStringExtra("com.iflytek.readassistant.voicereader.process_protocol_extra");
                    // One leading slash is stripped so the separator is not doubled after "://".
                    // For example, "/open?id=3" becomes <scheme>://open?id=3, with the scheme
                    // taken from resources.
                    if (!TextUtils.isEmpty(data) && data.startsWith("/")) {
                        data = data.substring(1);
                    }

                    String url = service.getString(R.string.ra_uri_scheme) + "://" + data;
                    Uri uri = Uri.parse(url);
                    ModuleFactory.getModule(ActionHandler.class).handleUri(uri.toString());
                }
            }
        }
    }
}
