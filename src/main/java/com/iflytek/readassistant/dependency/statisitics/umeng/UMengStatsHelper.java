/*
 * Wraps MobclickAgent. The static recording methods catch and log every exception, so a failed
 * event is lost rather than thrown. The singleton instance serves onEventMainThread, which
 * forwards activity pause and resume lifecycle events to MobclickAgent.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.readassistant.dependency.activity.event.ActivityState;
import com.iflytek.readassistant.dependency.activity.event.ActivityLifecycleEvent;
import com.iflytek.ys.core.util.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * UMeng集成辅助类
 *
 */
public class UMengStatsHelper {

	private static final String TAG = "UMengStatsHelper";
	private static final boolean debug = Logger.isDebugEnabled();

	private static UMengStatsHelper instance = null;

	/**
	 * 获取单例
	 */
	public static UMengStatsHelper getInstance(){
		// Creates the single instance lazily, checking again under the class lock so concurrent
		// first calls build only one.
		if(instance == null){
			synchronized(UMengStatsHelper.class){
				if(instance== null){
					instance = new UMengStatsHelper();
				}
			}
		}
		return instance;
	}

	private UMengStatsHelper(){

	}

	/**
	 * 记录一般事件，不传递参数
	 * @param context 
	 * @param event 事件名
	 */
	public static void recordEvent(Context context, String event) {
		Logger.d(TAG, "recordEvent()| eventId= " + event);

		try {
			// A null context throws here, and the exception is caught and logged, so the event is
			// dropped.
			MobclickAgent.onEvent(context.getApplicationContext(), event);
		} catch (Exception e) {
			Logger.e(TAG, "recordEvent() failed", e);
		}
	}

	public static void recordEventValue(Context context,
	                                            String event,
	                                            HashMap params) {
		Logger.d(TAG, "recordEventValue()| eventId= " + event + " extra= " + params);
		try {
			// A null map is replaced by an empty one so the map overload is still used. The
			// context is passed as given, unlike recordEvent.
			if (params == null) {
				params = new HashMap();
			}
			MobclickAgent.onEvent(context, event, params);
		} catch (Exception e) {
			Logger.e(TAG, "recordEventValue() failed", e);
		}
	}

	/**
	 * Accepts any object; only an ActivityLifecycleEvent in state onPause or onResume leads to a
	 * MobclickAgent call, and every other state is ignored.
	 */
	public void onEventMainThread(Object paramObject){
		if ((paramObject == null)
				|| (!(paramObject instanceof ActivityLifecycleEvent))) {
			return;
		}
		ActivityLifecycleEvent event = (ActivityLifecycleEvent)paramObject;
		Logger.d("UMengStatsHelper", "onEventMainThread lifecycle = " + event.getState() + " activityName = " + event.getActivity());
		if (event.getState().equals(ActivityState.onPause)) {
            // The event's activity serves as the context MobclickAgent receives.
            Context context = event.getActivity();
    		Logger.d(TAG, "handleOnPause()");
    		try {
    			MobclickAgent.onPause(context);
    		} catch (Exception e) {
    			Logger.e(TAG, "handleOnPause() failed", e);
    		}

		}else if (event.getState().equals(ActivityState.onResume)) {
            Context context = event.getActivity();
    		Logger.d(TAG, "handleOnResume()");
    		try {
    			MobclickAgent.onResume(context);
    		} catch (Exception e) {
    			Logger.e(TAG, "handleOnResume() failed", e);
    		}
		}

	}

	/** Records a page view as an event named after the page. */
	public static void recordPage(Context context, String pageName) {
		// Records the page as a plain event with no parameters.
		recordEvent(context, pageName);
	}
}
