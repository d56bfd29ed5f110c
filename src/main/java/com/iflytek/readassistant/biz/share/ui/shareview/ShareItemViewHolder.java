/*
 * Per-cell cache of the icon and label views, stored in a grid cell's tag by ShareItemAdapter.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareItemViewHolder {
    ImageView icon;
    TextView label;
}
