// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not on Maven Central):
// obfuscated name of Holder: a(Context) makes the page view, a(Context, data) fills it.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b {
    View a(Context context);

    void a(Context context, Object data);
}
