/*
 * Iterates over a shallow clone of the backing list rather than the list itself, and does nothing
 * when the list is null.
 */
package com.iflytek.ys.common.font.util.collection;

import java.util.ArrayList;

public final class SnapshotList<T> {
	private ArrayList<T> items = null;
	
	@SuppressWarnings("unchecked")
	public final void forEachSnapshot() {
		if (items != null) {
			// Obtain snapshot clone
			for (T item : (ArrayList<T>) items.clone()) {
			}
		}
	}
}
