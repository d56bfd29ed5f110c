package com.veldaro.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.R;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Core debug screen, opened from the debug notification or a display:// broadcast. It shows the
 * SDK version, appID, channelID, host version, package and device id, and a grid of the SDK
 * modules built into the app; a tap opens that module's own debug screen.
 */
public class APCoreDebugActivity extends Activity {

    /** module name and its debug screen, listed when the screen's class is in the app */
    private static final String[][] MODULES = {
            {"AD", "com.veldaro.sdk.ad.activity.APADDebugActvity"}
    };

    final List<String> moduleScreens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veldaro_sdk_debug);
        String pkg = getPackageName();
        ((TextView) findViewById(R.id.veldaro_sdk_debug_versionView)).setText(APCore.getVersion());
        ((TextView) findViewById(R.id.veldaro_sdk_debug_appIDView)).setText(String.valueOf(APCore.getAppId()));
        ((TextView) findViewById(R.id.veldaro_sdk_debug_channelIDView)).setText(String.valueOf(APCore.getChannelId()));
        ((TextView) findViewById(R.id.veldaro_sdk_debug_appVersionView)).setText(String.valueOf(PackageUtils.getVersionName(this, pkg)));
        ((TextView) findViewById(R.id.veldaro_sdk_debug_pkgView)).setText(pkg);
        ((TextView) findViewById(R.id.veldaro_sdk_debug_imeiView)).setText(String.valueOf(CoreUtils.getDeviceId(this)));

        List<String> names = new ArrayList<>();
        for (String[] module : MODULES) {
            if (CoreUtils.isClassAvailable(module[1])) {
                names.add(module[0]);
                moduleScreens.add(module[1]);
            }
        }
        GridView grid = findViewById(R.id.veldaro_sdk_debug_moduleGridView);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.veldaro_sdk_item_debug, R.id.item_veldaro_sdk_debug_moduleNameView, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent().setClassName(APCoreDebugActivity.this, moduleScreens.get(position)));
            }
        });
    }
}
