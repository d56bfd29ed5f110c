package com.iflytek.ys.common.skin.manager.core;

import android.os.AsyncTask;

/**
 * task to init the manager
 *
 *
 */
final class InitTask extends AsyncTask
{
	/*
	 * the manager.
	 */
	final SkinManagerImpl manager;
	
	/**
	 * default constructor
	 */
	InitTask(SkinManagerImpl manager)
	{
		this.manager = manager;
	}

	/**
	 * work to do
	 */
	@Override
	protected final Object doInBackground(Object[] params)
	{
		// Nothing is done in the background yet; the task ends with a null result.
		return null;
	}
}
