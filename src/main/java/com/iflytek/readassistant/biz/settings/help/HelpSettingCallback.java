/*
 * Handles the help page callbacks for one activity: a suggestion request opens
 * ProductSuggestActivity from that activity, passing null as the third argument.
 */
package com.iflytek.readassistant.biz.settings.help;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

final class HelpSettingCallback implements HelpActionListener
{
    final HelpSettingActivity activity;
    HelpSettingCallback(HelpSettingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onSuggestClick()
    {
        AndroidUtil.gotoActivity(activity, ProductSuggestActivity.class, null);
    }

    @Override
    public final void onHelpClick()
    {

    }
}
