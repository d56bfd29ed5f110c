/*
 * Thread wrapper whose start sets a volatile running flag before the thread begins, whose run
 * calls runTask once and then logs the exit, and whose interruptThread clears the flag and
 * interrupts at most once.
 */
package com.iflytek.ys.core.thread;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Abstract base class of essential services to do the run work.
 *
 */
public abstract class BaseThread extends Thread{
	
	protected volatile boolean running = false;
	
	public final void interruptThread(){
		if(running){
			running = false;
			super.interrupt();
		}
	}

	public final boolean isRunning() {
		// Returns false after interruptThread even while the thread is still finishing, and false
		// once the thread has ended.
		return running && isAlive();
	}
	
	public final void start() {
		running = true;
		super.start();
	}
	
	protected abstract void runTask();

	public void run() {
		runTask();
		Logging.debug("BaseThread", "thread " + this.getName() + " Exit with code:0\n");
	}
}
