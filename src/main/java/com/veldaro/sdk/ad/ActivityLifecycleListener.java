/*
 * Relays Android activity lifecycle callbacks to one ad, passing on only those for the activity
 * instance the ad holds (compared by reference) to the matching hook. BaseAd registers it on the
 * application only when it was built from an Activity. When that activity is destroyed, it runs
 * the ad's onDestroy hook and then destroy, which unregisters this listener, so the ad gets no
 * callbacks afterwards.
 */
package com.veldaro.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veldaro.sdk.core.util.Logger;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

	final BaseAd ad;

	ActivityLifecycleListener(BaseAd ad) {
		super();
		this.ad = ad;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(activity == ad.activity) {
        	ad.onCreate();
        }
    }

	@Override
	public final void onActivityStarted(Activity activity) {
        if(activity == ad.activity) {
        	ad.onStart();
        }
	}

	@Override
	public final void onActivityResumed(Activity activity) {
        if(activity == ad.activity) {
        	ad.onResume();
        }
	}

	@Override
	public final void onActivityPaused(Activity activity) {
        if(activity == ad.activity) {
        	ad.onPause();
        }
	}

	@Override
	public final void onActivityStopped(Activity activity) {
        if(activity == ad.activity) {
        	ad.onStop();
        }
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if(activity == ad.activity) {
        	ad.onSaveState();
        }
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
        if(activity == ad.activity) {
            Logger.info("APBaseAD",
                    "the activity that the ad is relied on is destroyed, " +
                            "remove activity lifecycle callback.");
        	// The subclass hook runs before destroy, so it still sees the ad before pending
        	// reloads are dropped and this callback is removed.
        	ad.onDestroy();
            ad.destroy();
        }
	}

}
