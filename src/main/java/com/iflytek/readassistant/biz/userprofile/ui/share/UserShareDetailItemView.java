/*
 * One row in an article's share details, showing a channel icon, the share date and the listener
 * count. The constructor builds the three children in code and lays them out, and bind() fills
 * them from a ShareInfo, picking the icon from a static channel-to-drawable table.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.HashMap;

public final class UserShareDetailItemView extends RelativeLayout {
    private TextView shareTimeView, listenCountView;
    private ImageView channelIcon;

    /**
     * Keys are channel strings as returned by ShareInfo.getChannel(), and values are drawable ids.
     * The table is filled once in the static block and shared by all rows.
     */
    private static HashMap<String, Integer> channelIcons = new HashMap<String, Integer>();

    static {
        channelIcons.put("1", Integer.valueOf(R.drawable.ra_ic_state_share_wx_timeline));
        channelIcons.put("2", Integer.valueOf(R.drawable.ra_ic_state_share_wx_friend));
        channelIcons.put("3", Integer.valueOf(R.drawable.ra_ic_state_share_wb));
        channelIcons.put("4", Integer.valueOf(R.drawable.ra_ic_state_share_qq_friend));
        channelIcons.put("5", Integer.valueOf(R.drawable.ra_ic_state_share_qq_qzone));
        channelIcons.put("6", Integer.valueOf(R.drawable.ra_ic_state_share_message));
    }

    public UserShareDetailItemView(Context ctx) {
        super(ctx);

        // Image view that draws a shadow whose color comes from the skin.
        channelIcon = new ShadowImageView(ctx);
        // The id is needed so the time view can be placed RIGHT_OF the icon.
        channelIcon.setId(R.id.share_detail_share_channel);
        SkinViewFactory.wrapView(channelIcon).addAttr("drawShadow", R.color.color_night_shadow).apply(false);

        shareTimeView = new TextView(ctx);
        shareTimeView.setId(R.id.share_detail_share_time);
        shareTimeView.setTextSize(12);

        SkinViewFactory.wrapView(shareTimeView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        listenCountView = new TextView(ctx);
        listenCountView.setId(R.id.share_detail_listen_count);
        listenCountView.setTextSize(12);
        SkinViewFactory.wrapView(listenCountView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        // The value named padding is used as the icon's width and height, a 12dp square.
        int padding = DimenUtils.dp2px(ctx, 12.0);
        LayoutParams params = new LayoutParams(padding, padding);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(channelIcon, params);

        // The time text sits 10dp right of the icon. The listener count is pinned to the right
        // edge, and both are vertically centred.
        params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtils.dp2px(ctx, 10.0);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.share_detail_share_channel);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(shareTimeView, params);

        params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(listenCountView, params);

        // Only top and bottom padding change; any left and right padding already set is kept.
        int verticalPadding = DimenUtils.dp2px(ctx, 6.5);
        this.setPadding(this.getPaddingLeft(), verticalPadding, this.getPaddingRight(), verticalPadding);

    }

    public final void bind(ShareInfo info) {
        // Unknown or null channels fall back to the same icon as channel "1", so every row shows
        // an icon.
        Integer channelIconInt = channelIcons.get(info.getChannel());
        if (channelIconInt == null) {
            channelIconInt = Integer.valueOf(R.drawable.ra_ic_state_share_wx_timeline);
        }
        // Glide loads the drawable resource id into the icon.
        Glide.with(this.getContext()).load(channelIconInt).into(channelIcon);

        // The share time is shown as month and day only, without the year.
        shareTimeView.setText(DateUtils.formatDate(info.getShareTime(), "MM-dd"));
        // Same count formatting as the article item, with "0" as the fallback.
        String uvText = ArticleViewUtils.formatCount(info.getUv(), "0");
        listenCountView.setText(uvText + "人收听");
    }

}
