/*
 * Builds and fills one banner page view. The first a method inflates the item layout, keeps its
 * image and name views, and applies the current skin. The second a method binds a BannerItem: it
 * loads the item's first image with Glide, sets the name, and attaches a BannerItemClickListener.
 * The view-building method must run before binding, because binding writes into the stored views.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * description:轮播图ViewHolder
 */

final class BannerViewHolder implements com.bigkoo.convenientbanner.b.b {
    private View itemView;
    private ImageView imageView;
    private TextView nameTextView;
    String channelId;

    BannerViewHolder(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final View a(Context context) {
        itemView = LayoutInflater.from(context).inflate(
                R.layout.ra_view_column_banner_item, null);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        nameTextView = (TextView) itemView.findViewById(R.id.name_text_view);
        SkinManagerImpl.getInstance().applySkinTo(itemView, true);
        return itemView;
    }

    @Override
    public final void a(Context context, Object data) {
        BannerItem bannerItem = (BannerItem) data;
        // imgUrl stays empty unless the item has a non-empty image list whose first entry is
        // non-null; only that first image is ever shown.
        String imgUrl = "";
        if (bannerItem != null
                && bannerItem.bannerInfo != null
                && !CollectionUtils.isEmpty(bannerItem.bannerInfo.getImageDataList())
                && bannerItem.bannerInfo.getImageDataList().get(0) != null) {
            imgUrl = bannerItem.bannerInfo.getImageDataList().get(0).getImgUrl();
        }

        //加载图片
        Glide.with(context).load(imgUrl).asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(com.iflytek.readassistant.voicereader.R.drawable.ra_ic_column_banner_default).into(imageView);
        nameTextView.setText(bannerItem.bannerInfo.getName());

        //添加点击事件
        itemView.setOnClickListener(new BannerItemClickListener(this, bannerItem));

    }
}
