/*
 * Replaces a SeekBar's thumb for the thumb attribute with the current skin's color or drawable;
 * views of other types are ignored.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改SeekBar的滑块样式
 *
 */
public final class ThumbAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView == null || pAttr == null) {
            return;
        }
        if ("thumb".equals(pAttr.attrName)) {
            if (pView instanceof SeekBar) {
                Drawable newProgressDrawable = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);
                // A null drawable leaves the current thumb and its offset in place.
                if (newProgressDrawable != null) {
                    SeekBar seekBar = (SeekBar) pView;
                    // 更换滑块后保持原偏移量
                    int thumbOffset = seekBar.getThumbOffset();
                    // setThumb recomputes the offset from the new drawable; for a 40 px wide thumb
                    // it sets half, 20. The value saved before the swap is therefore written back
                    // afterward.
                    seekBar.setThumb(newProgressDrawable);
                    seekBar.setThumbOffset(thumbOffset);
                }
            }
        }
    }

}
