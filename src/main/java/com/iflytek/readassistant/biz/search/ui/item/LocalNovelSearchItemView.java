/*
 * Shows one local novel search result: a cover image, a title that may be highlighted, and an
 * optional play checkbox. The constructor inflates the layout, looks up its children once into a
 * LocalNovelItemHolder and stores that holder as the view's tag. bindData reads that tag back
 * instead of calling findViewById again. The cover is loaded through Glide, and a
 * LocalNovelCoverListener decides whether the text title overlay stays visible once the load ends.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 单个本地小说搜索结果
 *
 */
public class LocalNovelSearchItemView extends LinearLayout {


    public LocalNovelSearchItemView(Context context) {
        this(context, null);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_search_local_novel_item, this);

        LocalNovelItemHolder holder = new LocalNovelItemHolder();
        holder.rootView = findViewById(R.id.local_novel_search_item_root);
        holder.coverLayout = (FrameLayout) findViewById(R.id.local_novel_search_item_cover_layout);
        holder.coverPic = (ImageView) findViewById(R.id.local_novel_search_item_cover_pic);
        holder.coverPicTitle = (TextView) findViewById(R.id.local_novel_search_item_cover_pic_title);
        holder.title = (TextView) findViewById(R.id.local_novel_search_item_title);
        holder.playCheckbox = (ImageView)findViewById(R.id.local_novel_search_play_checkbox);

        // Registers the title with the skin system so its textHighlight attribute follows the main
        // theme color.
        SkinViewFactory.wrapView(holder.title)
                .addAttr("textHighlight", R.color.ra_color_main);

        // bindData depends on this tag; if the tag is replaced elsewhere, binding logs and returns
        // without touching the row.
        setTag(holder);
    }

    public final void bindData(NovelItem novelItem, boolean isAppendMode) {
        if (novelItem == null) {
            Logger.debug("LocalNovelSearchItemView", "refreshData()| novelItem is null");
            return;
        }
        LocalNovelItemHolder holder = (LocalNovelItemHolder) getTag();
        if (holder == null) {
            Logger.debug("LocalNovelSearchItemView", "refreshData()| ho holder found");
            return;
        }
        if (holder != null) {
            Context context = getContext();
            if (novelItem == null) {
                holder.coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
                holder.coverPicTitle.setVisibility(View.GONE);
            } else {
                // The same default drawable serves as placeholder and error image, and dontAnimate
                // turns off Glide's transition when a row's cover is swapped.
                GlideLoader.of(Glide.with(context)).load(novelItem.getCoverUrl()).dontAnimate()
                        .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                        .error(R.drawable.ra_ic_state_mainpage_novel_default)
                        .listener(new LocalNovelCoverListener(this, holder, novelItem))
                        .into(holder.coverPic);
            }
        }

        // With highlight HTML, the title is rendered from it and the unmarked original title is
        // kept under origin_text_tag. Otherwise the plain title is shown and the tag is cleared,
        // so a reused row does not keep a previous item's original text.
        if (!TextUtils.isEmpty(novelItem.getHighLightTitle())) {
            holder.title.setText(Html.fromHtml(novelItem.getHighLightTitle()));
            holder.title.setTag(R.id.origin_text_tag, novelItem.getOriginTitle());
        } else {
            holder.title.setText(novelItem.getTitle());
            holder.title.setTag(R.id.origin_text_tag, null);
        }
        // The play checkbox shows only in append mode; both branches set visibility, so a reused
        // row is always reset.
        if (isAppendMode) {
            holder.playCheckbox.setVisibility(VISIBLE);
        }else{
            holder.playCheckbox.setVisibility(GONE);
        }
    }
}
