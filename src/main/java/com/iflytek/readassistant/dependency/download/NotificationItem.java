/*
 * Holds the text, icon, intents and progress of one notification before it is rendered, keeping
 * two lines at most.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Intent;

final class NotificationItem {
	long notificationId;
	int iconRes;
	String[] lines;
	String description;
	int lineCount;
	long progressDone;
	long progressTotal;
	Intent contentIntent;
	Intent deleteIntent;
	boolean running;

	NotificationItem() {
		progressDone = 0;
		progressTotal = 0;
		lineCount = 0;
		lines = new String[2];
	}

	/**
	 * Progress adds up only when total is positive. A repeat of the first line is ignored without
	 * being counted, and a third line is not stored but raises lineCount to 3.
	 */
	final void addLine(String pLine, long done, long total) {
		if (total > 0) {
			progressTotal += total;
			progressDone += done;
		}

		if (lineCount < 2) {
			if (lineCount > 0
					&& lines[0].equalsIgnoreCase(pLine)) {
				return;
			}
			lines[lineCount] = pLine;
		}

		lineCount++;
	}
}
