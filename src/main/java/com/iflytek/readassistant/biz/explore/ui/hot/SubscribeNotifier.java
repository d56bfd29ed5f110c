/*
 * Process-wide relay that takes SUBSCRIBE events from the event bus and passes each event's
 * SubscribeInfo to every registered SubscribeChangeListener that is still alive. Listeners are
 * held through weak references, so collected views simply stop receiving calls. Cleared entries
 * are removed only while addListener walks the list. The only access is through getInstance, and
 * the private constructor registers with the bus.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SubscribeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeNotifier {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * notifier.
     */
    private static volatile SubscribeNotifier instance = null;
    /**
     * Cleared references stay in this list until the next addListener call prunes them.
     */
    private List<WeakReference<SubscribeChangeListener>> listeners = new ArrayList<>();

    private SubscribeNotifier() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.SUBSCRIBE);
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static SubscribeNotifier getInstance() {
        if (instance == null) {
            synchronized (SubscribeNotifier.class) {
                if (instance == null) {
                    instance = new SubscribeNotifier();
                }
            }
        }
        return instance;
    }

    public void onEventMainThread(EventBaseParam baseParam) {
        if (baseParam instanceof SubscribeEvent) {
            SubscribeInfo subscribeInfo = ((SubscribeEvent) baseParam).subscribeInfo;
            // Cleared references are skipped here but not removed.
            for (WeakReference<SubscribeChangeListener> weakRef : listeners) {
                SubscribeChangeListener item = weakRef.get();
                if (item != null) {
                    item.onSubscribeChanged(subscribeInfo);
                }
            }
        }
    }

    public final void addListener(SubscribeChangeListener listener) {
        Iterator<WeakReference<SubscribeChangeListener>> it = listeners.iterator();
        while (it.hasNext()) {
            SubscribeChangeListener item = it.next().get();
            // Identity comparison. A listener that is already present returns at once, which also
            // leaves the rest of the list unpruned.
            if (item == listener) {
                return;
            }
            if (item == null) {
                // Removing through the iterator lets the list be pruned during the walk without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
        listeners.add(new WeakReference<>(listener));
    }
}
