/*
 * Callbacks the help page raises for feedback and help requests.
 */
package com.iflytek.readassistant.biz.settings.help;

public interface HelpActionListener
{
    void onSuggestClick();
    void onHelpClick();

}
