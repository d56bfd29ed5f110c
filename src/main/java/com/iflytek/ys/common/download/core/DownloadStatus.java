/*
 * Names each stage of a download and gives it a fixed integer code, which is stored in the status
 * column and turned back into a constant by fromCode.
 */
package com.iflytek.ys.common.download.core;

/**
 * Enumeration values, the download task status
 * 
 */
public enum DownloadStatus {

	/**
	 * Codes do not follow declaration order (error is 7, stopped is 6), so persist getCode() and
	 * not ordinal().
	 */
	unknown(0), waiting(1), pending(2), started(3), running(4), success(5), error(
			7), stopped(6), removed(8);

	private int code;

	private DownloadStatus(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * Any code outside 0 to 8, such as the -1 stored for a null status, matches no case and yields
	 * unknown.
	 */
	public static DownloadStatus fromCode(int code) {
		DownloadStatus status = DownloadStatus.unknown;
		switch (code) {
		case 0:
			status = unknown;
			break;
		case 1:
			status = waiting;
			break;
		case 2:
			status = pending;
			break;
		case 3:
			status = started;
			break;
		case 4:
			status = running;
			break;
		case 5:
			status = success;
			break;
		case 6:
			status = stopped;
			break;
		case 7:
			status = error;
			break;
		case 8:
			status = removed;
			break;
		}
		return status;
	}
}
