// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// a text tab title that switches between its normal and selected colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class SimplePagerTitleView extends net.lucode.hackware.magicindicator.b.b.d.c {
    public SimplePagerTitleView(Context context) {
        super(context);
    }

    public void setSelectedColor(int color) {
        a(color);
    }

    public void setNormalColor(int color) {
        b(color);
    }
}
