// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// the adapter a CommonNavigator builds its tabs and indicator from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    @Override
    public int a() {
        return getCount();
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, int index) {
        IPagerTitleView view = getTitleView(context, index);
        return view instanceof net.lucode.hackware.magicindicator.b.b.a.d
                ? (net.lucode.hackware.magicindicator.b.b.a.d) view : null;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        IPagerIndicator indicator = getIndicator(context);
        return indicator instanceof net.lucode.hackware.magicindicator.b.b.a.c
                ? (net.lucode.hackware.magicindicator.b.b.a.c) indicator : null;
    }

    @Override
    public int count() {
        return getCount();
    }

    @Override
    public IPagerTitleView titleView(Context context, int index) {
        return getTitleView(context, index);
    }

    @Override
    public IPagerIndicator indicator(Context context) {
        return getIndicator(context);
    }
}
