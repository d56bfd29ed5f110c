// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of CircleNavigator: a row of dots, the selected page's dot in the selected colour.
// i(int) dot count, f(int) selected colour, g(int) normal colour, h(int) spacing, e(int) radius (px).
package net.lucode.hackware.magicindicator.b.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class a_2 extends View implements IPagerNavigator {
    private int count;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.LTGRAY;
    private int spacing;
    private int radius;
    private int selectedIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a_2(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        spacing = (int) (8 * density);
    }

    public void i(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void f(int color) {
        selectedColor = color;
        invalidate();
    }

    public void g(int color) {
        normalColor = color;
        invalidate();
    }

    public void h(int spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    public void e(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count <= 0 ? 0 : count * radius * 2 + (count - 1) * spacing;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = count <= 0 ? 0 : count * radius * 2 + (count - 1) * spacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectedIndex ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }

    /**
     * Does nothing in this stub, so the coloured dot only jumps when onPageSelected arrives; the
     * library's circle navigator moves its mark along with the swipe offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
