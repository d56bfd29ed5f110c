// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of CommonNavigatorAdapter: a() count, a(Context,int) title view, a(Context) indicator.
package net.lucode.hackware.magicindicator.b.b.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class a_2 {
    public abstract int a();

    public abstract d a(Context context, int index);

    public abstract c a(Context context);

    /** The navigator reads the adapter through these three. */
    public int count() {
        return a();
    }

    public IPagerTitleView titleView(Context context, int index) {
        return a(context, index);
    }

    public IPagerIndicator indicator(Context context) {
        return a(context);
    }
}
