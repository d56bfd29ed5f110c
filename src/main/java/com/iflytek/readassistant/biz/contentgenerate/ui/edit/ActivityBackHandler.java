/*
 * Dialog button policy whose enabled-check closes the article edit activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

final class ActivityBackHandler extends ButtonPolicy
{
    final ArticleEditActivity activity;
    
    ActivityBackHandler(ArticleEditActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean isPositiveEnabled()
    {
        // Querying whether the positive button is enabled finishes the activity as a side effect,
        // then returns the base policy's answer unchanged.
        this.activity.finish();
        return super.isPositiveEnabled();
    }
    
}
