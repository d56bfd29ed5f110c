// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of CommonPagerTitleView: a tab made from a layout, telling its listener when it is
// selected or left.
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class d extends FrameLayout implements IPagerTitleView {
    private h listener;
    private f provider;

    public d(Context context) {
        super(context);
    }

    /** setContentView(layoutId) */
    public void a(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /** setOnPagerTitleChangeListener */
    public void a(h listener) {
        this.listener = listener;
    }

    /** setContentPositionDataProvider */
    public void a(f provider) {
        this.provider = provider;
    }

    public f getContentPositionDataProvider() {
        return provider;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.a(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.b(index, totalCount);
        }
    }
}
