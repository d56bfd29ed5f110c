/*
 * Decides whether an ImageView needs a new load by comparing a model key with the string that the
 * tagging listeners store under img_tag_id.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.iflytek.commonlib.R;

public final class ImageTagHelper
{
    // Returns false when the view is already tagged with this model; otherwise clears the tag.
    public static boolean shouldReload(final String s, final ImageView imageView) {
        boolean b = true;
        // A null or blank key, such as "  ", which trims to length 0, clears the tag and allows
        // the load.
        if (s == null || s.trim().length() == 0) {
            imageView.setTag(R.id.img_tag_id, null);
        }
        else {
            final Object tag = imageView.getTag(R.id.img_tag_id);
            // A missing or non-String tag is left as it is, and the load goes ahead.
            if (tag instanceof String) {
                if (s.equals((String)tag)) {
                    b = false;
                }
                else {
                    imageView.setTag(R.id.img_tag_id, null);
                }
            }
        }
        return b;
    }
}
