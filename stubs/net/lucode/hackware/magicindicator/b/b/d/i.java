// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of the plain tab title: a centred one-line TextView.
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class i extends TextView implements net.lucode.hackware.magicindicator.b.b.a.d {
    public i(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }
}
