package com.brivono.internal;

/**
 * Runs a request while tracking the dispatcher's count of running requests.
 */
final class CountingTask implements Runnable {
	final RequestDispatcher dispatcher;
    BodyRequest request = null;

    CountingTask(RequestDispatcher dispatcher, BodyRequest req) {
        this.dispatcher = dispatcher;
        request = req;
    }

    @Override
    public final void run() {
    	// The count stays raised for as long as execute runs.
    	dispatcher.runningCount++;
    	dispatcher.execute(request);
    	dispatcher.runningCount--;
    }
}
