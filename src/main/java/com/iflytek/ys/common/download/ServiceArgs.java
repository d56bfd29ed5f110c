/*
 * Plain data holder; the handler's error message reads its path and taskId.
 */
package com.iflytek.ys.common.download;

/**
 * 服务项Item
 *
 */
final class ServiceArgs {

	long taskId;

	int type;

	String path;

	String name;
}
