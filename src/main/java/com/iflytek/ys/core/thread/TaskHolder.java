/*
 * Holds the single TaskHandlers instance, which is created when this class is first loaded.
 */
package com.iflytek.ys.core.thread;

/**
 * TaskHandlers 持有类
 * 
 */
final class TaskHolder {
	static TaskHandlers instance = new TaskHandlers();
}
