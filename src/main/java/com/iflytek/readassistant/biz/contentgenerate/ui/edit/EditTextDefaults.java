/*
 * Supplies the edit screen's placeholder text from global configuration, looked up under the two
 * given keys, falling back to a built-in Chinese sample passage.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

public final class EditTextDefaults
{
    public static String getDefaultText()
    {
        return GlobalConfigHelper.getInstance().getConfigValue("document_input_placeholder_text", "key_article_edit_default_text", "快来体验与真人主播相媲美的合成声音！用好声音听好文\n下面为您播报名家经典：阅读的最大理由是想摆脱平庸，早一天就多一份人生的精彩；迟一天就多一天平庸的困扰。——余秋雨");
    }
}
