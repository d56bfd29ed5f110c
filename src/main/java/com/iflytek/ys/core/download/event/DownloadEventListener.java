package com.iflytek.ys.core.download.event;

/**
 * Marks a receiver of download events (the events themselves arrive through
 * {@link com.iflytek.ys.core.download.api.DownloadCallback}).
 */
public interface DownloadEventListener {
}
