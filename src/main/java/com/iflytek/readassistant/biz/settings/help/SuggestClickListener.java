/*
 * Click handler for the help page title bar's right-hand text. It records the "FT04013" operation
 * event through DataStatisticsHelper, then opens ProductSuggestActivity from the help activity.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class SuggestClickListener implements View.OnClickListener
{
    final HelpSettingActivity activity;

    SuggestClickListener(HelpSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        DataStatisticsHelper.recordOpEvent("FT04013");
        AndroidUtil.gotoActivity(this.activity, ProductSuggestActivity.class, null);
    }
}
