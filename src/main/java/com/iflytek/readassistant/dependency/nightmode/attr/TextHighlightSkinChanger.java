/*
 * Re-highlights a TextView's text with the skin's highlight color when it handles the
 * "textHighlight" attribute. The unformatted text must already be stored in the view's
 * origin_text_tag. The resolved color is converted to a hex string, and HighlightFactory builds
 * the result from the text and that string. The view then gets the HTML form when there is one, or
 * the plain text otherwise.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.convert.HighlightFactory;
import com.iflytek.readassistant.dependency.base.convert.HighlightResult;
import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils;

public final class TextHighlightSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view, final SkinAttr skinAttr, final SkinResources skinResources) {
        if(view == null || skinAttr == null){
            return;
        }

        if("textHighlight".equals(skinAttr.attrName)
                && view instanceof TextView){
            // 获取高亮色
            int colorResId = skinAttr.attrValueRefId;
            int color = skinResources.getColorByName(colorResId, skinAttr.attrValueRefName);
            // HighlightFactory takes the color as a hex string, not an int.
            String highlightText = ColorUtils.toHexColor(color);
            TextView textView = (TextView) view;
            // The tag must hold a String, or this cast fails.
            String originText = (String) textView.getTag(R.id.origin_text_tag);
            // No stored text means the current text is left untouched.
            if(StringUtils.isEmpty(originText)){
                return;
            }
            HighlightResult highlightTextResult = HighlightFactory.buildHighlight(originText, highlightText);
            // An empty html result falls back to the plain text.
            if(StringUtils.isEmpty(highlightTextResult.html)){
                ((TextView) view).setText(highlightTextResult.plainText);
            }else {
                ((TextView) view).setText(Html.fromHtml(highlightTextResult.html));
            }
        }
    }
}
