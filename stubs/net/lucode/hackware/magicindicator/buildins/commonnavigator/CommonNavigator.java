// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// the tab navigator (see b.b.a_2, its obfuscated name, which does the work).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends net.lucode.hackware.magicindicator.b.b.a_2 {
    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        a(adapter);
    }
}
