// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// a text tab title (a centred one-line TextView) that switches between its normal and selected colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred, one-line, end-ellipsized text tab whose colour follows its selection state; changing
 * either colour repaints the text at once, and selecting or deselecting also sets the view's
 * selected flag.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private boolean selected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        setTextColor(selected ? selectedColor : normalColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(selected ? selectedColor : normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        selected = true;
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        selected = false;
        setTextColor(normalColor);
    }
}
