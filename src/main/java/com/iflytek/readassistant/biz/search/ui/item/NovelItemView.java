/*
 * Shows one novel search result with cover, title, author and short summary, highlighting matched
 * text in the skin's main color. bindData first checks whether the item's highlight HTML already
 * uses the current main color. If neither title nor author does, it rebuilds both from the
 * original strings through HighlightFactory and writes the results back into the NovelItem. It
 * then fills the text views, tags them with the original strings, and starts a Glide cover load
 * whose NovelCoverListener toggles the cover title overlay.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.dependency.base.convert.HighlightFactory;
import com.iflytek.readassistant.dependency.base.convert.HighlightResult;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 单个小说搜索结果
 *
 */
public class NovelItemView extends LinearLayout {

    private TextView nameView;
    private TextView authorView;
    private TextView summaryView;
    private ImageView coverPic;
    /**
     * Package-private so NovelCoverListener can show or hide it after the cover load.
     */
    TextView coverPicTitle;

    public NovelItemView(Context context) {
        this(context, null);
    }

    public NovelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_novel_search_item, this);

        coverPic = (ImageView) findViewById(R.id.novel_search_item_cover_pic);
        coverPicTitle = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);
        nameView = (TextView) findViewById(R.id.novel_search_item_name_textview);
        authorView = (TextView) findViewById(R.id.novel_search_item_author_textview);
        summaryView = (TextView) findViewById(R.id.novel_search_item_summary_textview);

        // Name and author both register textHighlight with the skin system, so their highlight
        // colors follow theme changes.
        SkinViewFactory.wrapView(nameView)
                .addAttr("textHighlight", R.color.ra_color_main);
        SkinViewFactory.wrapView(authorView)
                .addAttr("textHighlight", R.color.ra_color_main);
    }

    public final void bindData(NovelItem novelItem) {
        if (novelItem == null) {
            return;
        }
        // The current skin's main color as a hex string. It is both the marker searched for in
        // existing highlight HTML and the color HighlightFactory uses for new highlights.
        String colorStr = ColorUtils.toHexColor(SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main));
        boolean hasHighlightTitle = novelItem.getHighLightTitle() != null && novelItem.getHighLightTitle().contains(colorStr);
        boolean hasHighlightAuthor = novelItem.getHighLightAuthor() != null && novelItem.getHighLightAuthor().contains(colorStr);
        // Rebuilding happens only when both checks fail: if the title HTML already contains the
        // color string, neither field is rebuilt, even when the author HTML lacks it. A rebuild
        // overwrites the item's title, author and both highlight fields, so later binds of the
        // same item see the new values.
        if (!hasHighlightTitle && !hasHighlightAuthor) {
            // 分别处理文章和作者高亮
            HighlightResult handledTitle = HighlightFactory.buildHighlight(novelItem.getOriginTitle(), colorStr);
            novelItem.setTitle(handledTitle.plainText);
            novelItem.setHighLightTitle(handledTitle.html);
            HighlightResult handledAuthor = HighlightFactory.buildHighlight(novelItem.getOriginAuthor(), colorStr);
            novelItem.setAuthor(handledAuthor.plainText);
            novelItem.setHighLightAuthor(handledAuthor.html);
        }
        if (!StringUtils.isEmpty(novelItem.getHighLightTitle())) {
            nameView.setText(Html.fromHtml(novelItem.getHighLightTitle()));
        } else {
            nameView.setText(novelItem.getTitle());
        }
        // The original title is tagged whichever branch ran.
        nameView.setTag(R.id.origin_text_tag, novelItem.getOriginTitle());

        if (!StringUtils.isEmpty(novelItem.getHighLightAuthor())) {
            authorView.setText(Html.fromHtml(novelItem.getHighLightAuthor()));
        } else {
            String author = novelItem.getAuthor();
            // An empty author falls back to a placeholder name instead of leaving the line blank.
            author = StringUtils.isEmpty(author) ? "佚名" : author;
            authorView.setText(author);
        }
        authorView.setTag(R.id.origin_text_tag, novelItem.getOriginAuthor());

        ServerNovelInfo info = DataConverter.extractServerNovelInfo(novelItem);
        // When no server info can be extracted, the summary view keeps whatever text it already
        // had.
        if (info != null) {
            summaryView.setText(info.getShortSummary());
        }

        GlideLoader.of(Glide.with(getContext())).load(novelItem.getCoverUrl()).dontAnimate()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new NovelCoverListener(this, novelItem))
                .into(coverPic);
    }
}
