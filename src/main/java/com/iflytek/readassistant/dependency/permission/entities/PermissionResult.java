/*
 * Pairs a timestamp with a list of PermissionRequest outcomes; values come only from the
 * two-argument constructor since there are no setters.
 */
package com.iflytek.readassistant.dependency.permission.entities;

import java.util.List;

/**
 * 授权结果
 *
 */
public final class PermissionResult {
	
	private long timestamp;
	
	private List<PermissionRequest> requests;
	
	/**
	 * Leaves timestamp at 0 and requests null.
	 */
	public PermissionResult () {}

	public PermissionResult(long timestamp, List<PermissionRequest> requests) {
		this.timestamp = timestamp;
		// Keeps the caller's list reference as is.
		this.requests = requests;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final List<PermissionRequest> getRequests() {
		return requests;
	}
}
