// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// the line under the selected tab (see b.b.b.a_2, its obfuscated name, which does the work).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

public class LinePagerIndicator extends net.lucode.hackware.magicindicator.b.b.b.a_2 {
    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        a(mode);
    }

    public void setLineHeight(float lineHeight) {
        b(lineHeight);
    }
}
