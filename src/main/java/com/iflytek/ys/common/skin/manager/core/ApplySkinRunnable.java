package com.iflytek.ys.common.skin.manager.core;

import android.app.Activity;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinReleasable;
import com.iflytek.ys.common.skin.manager.util.CollectionUtils;

import java.util.List;

/**
 * executor to apply skin to the activity.
 * 
 * 针对指定Activity设置皮肤的执行器
 *
 */
final class ApplySkinRunnable implements Runnable
{
	/*
	 * the controller to apply skin for
	 */
	final SkinController manager;
	
	/*
	 * explicitly make a reference to the one.
	 */
	final Activity activity;
	

	/**
	 * default constructor
	 */
	ApplySkinRunnable(SkinController manager, Activity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	/**
	 * do the work
	 * <p>
	 * apply skin to layout
	 */
	@Override
	public final void run()
	{
		// The root view and all widgets are skinned before the controller is notified and before
		// the activity's afterSkinApplied runs.
		View view = manager.getRootView();
		// true makes applySkinTo walk the whole tree under the root view.
		manager.skinManager.applySkinTo(view, true);
		
		// apply skin to the registered widgets as well
		SkinManagerImpl hostMgr = manager.skinManager;
		// Registered widgets are skinned with the same manager after the root view.
		List<View> widgets = WidgetRegistry.getInstance().getViews();
		
		// A null or empty widget list is skipped.
		if (!CollectionUtils.isEmpty(widgets))
		{
			for (View widget : widgets)
			{
				hostMgr.applySkinTo(widget, true);
			}
		}
		
		// notify the controller that the root view has been skinned
		SkinController.notifyViewApplied(manager, view);
		
		// let the activity release its resources
		if (activity instanceof SkinReleasable)
		{
			((SkinReleasable)activity).afterSkinApplied();
		}
	}
}
