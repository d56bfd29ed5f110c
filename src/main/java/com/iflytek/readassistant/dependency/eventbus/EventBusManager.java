/*
 * Keeps one lazily created EventBus per integer key and wraps lookup, registration and
 * unregistration so callers address buses by key. Every method reaches busArray only through
 * getBus under the shared lock, so each key's bus is created at most once, even across threads.
 */
package com.iflytek.readassistant.dependency.eventbus;

import android.util.SparseArray;

import de.greenrobot.event.EventBus;

/**
 * EventBus管理类
 *
 */
public final class EventBusManager {

	private static SparseArray<EventBus> busArray = new SparseArray<EventBus>();
	private static byte[] lock = new byte[0];

	public static EventBus getBus(int key) {
		synchronized (lock) {
			// Keys are shifted down by one before use, so key 1 is stored at slot 0. Every helper
			// goes through here, which keeps the mapping consistent.
			key = key - 1;
			EventBus bus = busArray.get(key);
			if (bus == null) {
				bus = new EventBus();
				busArray.put(key, bus);
			}
			return bus;
		}
	}

	public static void register(Object subscriber,
			int... busKeys) {
		for (int busKey : busKeys) {
			EventBus bus = getBus(busKey);
			bus.register(subscriber);
		}
	}

	/**
	 * 只对第一个key进行粘性注册
	 */
	public static void registerSticky(Object subscriber,
			int... busKeys) {
		// busKeys must hold at least one key, because busKeys[0] is read unconditionally.
		for (int i = 0; i <= 0; i++) {
			if (!isRegistered(subscriber, busKeys[i])) {
				getBus(busKeys[i]).registerSticky(subscriber);
			}
		}
	}

	public static void registerIfNotRegistered(Object subscriber,
			int... busKeys) {
		for (int busKey : busKeys) {
			// Checking first means a subscriber already on a bus is left alone rather than
			// registered twice.
			if (!isRegistered(subscriber, busKey)) {
				register(subscriber, busKey);
			}
		}
	}

	public static void unregister(Object subscriber,
			int... busKeys) {
		for (int busKey : busKeys) {
			EventBus bus = getBus(busKey);
			bus.unregister(subscriber);
		}
	}

	public static void unregisterIfRegistered(Object subscriber,
			int... busKeys) {
		for (int busKey : busKeys) {
			if (isRegistered(subscriber, busKey)) {
				unregister(subscriber, busKey);
			}
		}
	}
	
	/** Same as getBus. */
	public static EventBus getEventBus(int key) {
		return getBus(key);
	}

	private static boolean isRegistered(Object subscriber, int busKey) {
		return getBus(busKey).isRegistered(subscriber);
	}
}
