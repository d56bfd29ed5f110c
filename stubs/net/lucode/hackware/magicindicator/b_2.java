// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated pager helper: fed the pager's callbacks (a(int,float) scrolled, a(int) selected, b(int) state),
// it passes them to the MagicIndicators it was made with and tells its listener (a(c)) which page is now
// selected and which was before.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 {
    private final List<MagicIndicator> indicators = new ArrayList<MagicIndicator>();
    private c listener;
    private int selectedIndex;

    public b_2(MagicIndicator... indicators) {
        if (indicators != null) {
            this.indicators.addAll(Arrays.asList(indicators));
        }
    }

    /** setListener */
    public void a(c listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void a(int position, float positionOffset) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, positionOffset, 0);
        }
    }

    public void a(int position) {
        int prev = selectedIndex;
        selectedIndex = position;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(position);
        }
        if (listener != null && prev != position) {
            listener.a(position, prev);
        }
    }

    public void b(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
