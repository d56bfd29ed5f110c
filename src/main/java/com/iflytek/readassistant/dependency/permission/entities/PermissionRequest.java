/*
 * Mutable pair of a permission action string and its PermissionStatus, filled through setters and
 * read by result callbacks such as StoragePermissionResultHandler.
 */
package com.iflytek.readassistant.dependency.permission.entities;

/**
 * 权限请求Bean
 */
public final class PermissionRequest {

	private String action;

	/**
	 * Left null until setStatus is called, and a null status matches neither bucket in
	 * StoragePermissionResultHandler.
	 */
	private PermissionStatus status;

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String paramString) {
        this.action = paramString;
    }

    public final PermissionStatus getStatus() {
        return this.status;
    }

    public final void setStatus(PermissionStatus status) {
        this.status = status;
    }

	@Override
	public final String toString() {
		return "{action='" + this.action + ", status=" + this.status + "}";
	}
}
