// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of the colour-switching tab title: a(int) selected colour, b(int) normal colour.
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;
import android.graphics.Color;

public class c extends i {
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private boolean selected;

    public c(Context context) {
        super(context);
        setTextColor(normalColor);
    }

    public void a(int selectedColor) {
        this.selectedColor = selectedColor;
        setTextColor(selected ? selectedColor : normalColor);
    }

    public void b(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(selected ? selectedColor : normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        selected = true;
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        selected = false;
        setTextColor(normalColor);
    }
}
