/*
 * Bridges a RadioGroup's checked-change callback to the owning RadioSettingDialog, storing the new
 * id in its checkedId and updating the checked button only when that id maps to a known item.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RadioSettingDialog owner;
	
	CheckedChangeListener(RadioSettingDialog radioSettingDialog) {
		owner = radioSettingDialog;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedItemIndex)
	{
		RadioSettingItem item = owner.findItemById(checkedItemIndex);
		if(item != null)
		{
			owner.checkedId = checkedItemIndex;
			RadioButton selected = (RadioButton)owner.radioGroup.findViewById(checkedItemIndex);
			owner.updateCheckedState(selected);	
		}
	}
}
