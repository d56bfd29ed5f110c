/*
 * Runnable that posts the manager's current tap count as a HeadsetTapEvent on the broadcast bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final class TapDispatchTask implements Runnable {
    final HeadsetControlManager controller;

    TapDispatchTask(HeadsetControlManager controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new HeadsetTapEvent(controller.tapCount));
        // Resetting to 0 makes the next press start a new burst counting from one.
        controller.tapCount = 0;
    }
}
