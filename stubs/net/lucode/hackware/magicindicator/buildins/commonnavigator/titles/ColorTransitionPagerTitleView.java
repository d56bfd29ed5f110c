// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// a text tab title with normal and selected colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
