/*
 * Runs one slot, passed in as a serialized SlotConfig, and lets the tester load it, show it and
 * follow its callbacks in a text log. onCreate wires the Load, Show and Clear buttons to separate
 * listener classes, which read and change the package-visible fields here. The ad listeners
 * re-enable the buttons as callbacks arrive. For splash and banner, a single button both loads and
 * shows.
 */
package com.veldaro.sdk.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.util.ButtonStyles;

public class APADDebugRunActivity extends Activity {

    private TextView titleText;
    TextView logText;
    private Button clearLogButton, loadButton;
    Button showButton;
    LinearLayout splashContainer;
    LinearLayout bannerContainer;

    /**
     * Read from the "data" extra in onCreate; the title and every listener dereference it.
     */
    SlotConfig slot;
    /**
     * The ad from the most recent load. ShowClickListener shows it and the next load destroys it;
     * incentivized loads leave it unchanged.
     */
    Object currentAd;

    /**
     * Uses the same "data" key that onCreate reads back.
     */
    public static void start(Activity activity, SlotConfig slot) {
        Intent intent = new Intent(activity, APADDebugRunActivity.class);
        intent.putExtra("data", slot);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appic_ad_debug_run);

        slot = (SlotConfig) getIntent().getSerializableExtra("data");

        titleText = findViewById(R.id.titleView);
        logText = findViewById(R.id.logView);
        clearLogButton = findViewById(R.id.clearLogBtn);

        loadButton = findViewById(R.id.loadBtn);
        showButton = findViewById(R.id.showBtn);

        splashContainer = findViewById(R.id.splashContainer);
        bannerContainer = findViewById(R.id.bannerContainerView);

        titleText.setText("AD-" + slot.adType + "-" + slot.placementId);
        loadButton.setBackgroundDrawable(ButtonStyles.getBackgroundDrawable());
        showButton.setBackgroundDrawable(ButtonStyles.getBackgroundDrawable());

        // The show button is hidden for these types because the load click renders them straight
        // into their containers.
        switch (slot.adType) {
            case "splash": //加载&展示使用相同接口
            case "banner":
                showButton.setVisibility(View.GONE);
                loadButton.setText("加载&展示");
                break;
        }

        loadButton.setOnClickListener(new LoadClickListener(this));
        showButton.setOnClickListener(new ShowClickListener(this));
        clearLogButton.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Rebuilds the whole log text on each call, adding one line.
     */
    final void appendLog(String log) {
        logText.setText(logText.getText().toString() + log + "\n");
    }

    final void enableLoadButton() {
        loadButton.setEnabled(true);
    }

    final void disableLoadButton() {
        loadButton.setEnabled(false);
    }

    final void disableShowButton() {
        showButton.setEnabled(false);
    }

    /**
     * Static form of enabling the show button; it takes the activity explicitly.
     */
    static void enableShowButton(APADDebugRunActivity activity) {
        activity.showButton.setEnabled(true);
    }
}
