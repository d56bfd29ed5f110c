/*
 * Handles radio selections in RadioSettingActivity. It looks up the item whose id equals the
 * checked view id. If one is found, it stores that id on the activity, posts a selection event
 * with isLast false on the SETTING bus, and repaints the check marks. An id with no matching item
 * only passes an error text to setSpeakerName.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RadioSettingActivity activity;

    RadioCheckedListener(RadioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean isValid = true;
        // The lookup works because the activity gave each button its item's id as the view id.
        RadioSettingItem item = activity.findItemById(checkedId);
        if (item == null) {
            activity.setSpeakerName("位置不正确");
            isValid = false;
        }

        if (isValid) {
            activity.checkedId = checkedId;
            EventBusManager.getBus(EventBusKeys.SETTING).post(
                    new EventSelectSettingItem(item, false));

            //update checked state
            RadioButton radioButton = (RadioButton) activity.radioGroup.findViewById(checkedId);

            // Repaints all buttons so only the one with this id shows the check drawable.
            activity.updateCheckedState(radioButton);
        }
    }
}
