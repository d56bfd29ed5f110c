/*
 * Relays the intent it was launched with, keeping its action and extras but retargeted to
 * MainProcessService, then finishes at once without setting any content.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 负责将外部请求转发到 MainProcessService
 */
public class MutiProcessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("MutiProcessActivity", "onCreate");
        Intent recvIntent = getIntent();
        recvIntent.setClass(this, MainProcessService.class);
        startService(recvIntent);
        finish();
    }
}
