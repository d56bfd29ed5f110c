/*
 * Static helpers that put article and ad data onto views. They show or hide a TextView by its
 * value and format counts in units of ten thousand. They also pick a cover image URL from the
 * first entry of an image list, and rebuild an article's highlighted title in the skin's main
 * colour. The methods keep no state and don't depend on each other.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.base.convert.HighlightFactory;
import com.iflytek.readassistant.dependency.base.convert.HighlightResult;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 将文章数据绑定到view上
 */
public final class ArticleViewUtils {
    /**
     * 填充文字按钮，null或""时隐藏按钮
     *
     * @param btn   按钮
     * @param value 信息
     */
    public static void setTextOrHide(TextView btn, CharSequence value) {
        if (btn == null) {
            return;
        }

        // An empty or null value hides the view with GONE, so it takes no layout space. Otherwise
        // the text is set and the view made visible again, since an earlier call may have hidden
        // it.
        if (StringUtils.isEmpty(value)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setText(value);
            btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示时间，0时隐藏按钮
     */
    public static void setCountOrHide(TextView btn, long time) {
        if (btn == null) {
            return;
        }

        // Only exactly zero hides the view; any other value, negative included, is shown through
        // AppUtils.formatRelativeTime.
        if (0 == time) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(AppUtils.formatRelativeTime(time));
        }
    }

    /**
     * 格式化数字为1w单位
     */
    public static String formatCount(int count, String text) {
        // A negative count returns the given text unchanged, and 0 to 9999 print as they are.
        // Larger values are divided by 10000 and keep two decimals: 12345 gives "1.23万" and 20000
        // gives "2.00万".
        String result = text;
        if (0 <= count) {
            if (10000 > count) {// 小于一万按原数字显示
                result = String.valueOf(count);
            } else {// 超过一万以万为单位
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                result = decimalFormat.format(count / (double) 10000) + "万";
            }
        }
        return result;
    }

    /**
     * 获取文章封面
     *
     * @param article 文章模型
     * @return 封面图片地址
     */
    public static String getCoverUrl(ArticleInfo article) {
        // A null article, a missing or empty list, or a null first entry all yield null; only the
        // first image is used and later images are ignored.
        if (article == null) {
            return null;
        }

        String coverUrl = null;
        List<ImageData> imageDataList = article.getMiddleImageDataList();
        if ((imageDataList != null) && imageDataList.size() > 0) {
            ImageData imageData = imageDataList.get(0);
            if (imageData != null) {
                coverUrl = imageData.getImgUrl();
            }
        }

        return coverUrl;
    }

    /**
     * 获取广告封面
     *
     * @param ad 广告模型
     * @return 封面图片地址
     */
    public static String getCoverUrl(AdInfo ad) {
        // Same rule as the article overload, applied to the ad's image list.
        if (ad == null) {
            return null;
        }

        String coverUrl = null;
        List<ImageData> imageDataList = ad.getImgList();
        if ((imageDataList != null) && imageDataList.size() > 0) {
            ImageData imageData = imageDataList.get(0);
            if (imageData != null) {
                coverUrl = imageData.getImgUrl();
            }
        }

        return coverUrl;
    }

    /**
     * 赋颜色值到文本块中
     */
    public static void applyThemeColor(ArticleInfo article) {
        // 赋颜色值
        int mainColor = SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main);
        // The hex form of the skin's main colour is used both to build the highlight and to detect
        // whether it is already applied.
        String hexColorRes = ColorUtils.toHexColor(mainColor);

        // The article must be non-null; unlike the other helpers this method has no null check.
        String highlight = article.getHighlightTitle();
        // Rebuilds only when there is no highlight yet or it lacks the current colour, so a skin
        // change recolours the title while repeat calls skip the work. The rebuild starts from the
        // original title, not the current one.
        if (highlight == null || !highlight.contains(hexColorRes)) {
            HighlightResult highlightTitle = HighlightFactory
                    .buildHighlight(article.getOriginTitle(), hexColorRes);
            article.setTitle(highlightTitle.plainText);
            article.setHighlightTitle(highlightTitle.html);
        }
    }
}
