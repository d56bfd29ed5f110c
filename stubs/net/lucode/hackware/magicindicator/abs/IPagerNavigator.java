// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// the navigator that a MagicIndicator shows. Implemented by CommonNavigator, CircleNavigator and the app's own navigators.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is set on a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuild from the adapter. */
    void notifyDataSetChanged();
}
