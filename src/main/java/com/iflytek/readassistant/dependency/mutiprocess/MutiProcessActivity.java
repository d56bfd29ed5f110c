/*
 * Redirects the intent that launched it, with its action and extras, to MainProcessService and
 * finishes at once, so the work happens in that service and not in the activity.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ys.core.util.log.Logger;

public class MutiProcessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("MutiProcessActivity", "onCreate");

        Intent intent = getIntent();
        intent.setClass(this, MainProcessService.class);
        startService(intent);
        finish();
    }
}
