/*
 * Renders one document row in a list: title, category, play progress and a play-state icon. The
 * constructor inflates the layout, stores the child views in an ArticleItemHolder kept as this
 * view's tag, and routes clicks on three parts, plus long clicks on the root, to one
 * ArticleActionListener. bindArticle fills the row from the DocumentItem and shows progress with a
 * default state; showPlayState later changes the icon, the title colour and the progress text for
 * a given play state. enableSubscribeInfo has to be called before bindArticle to take effect,
 * because the title branch is chosen during binding.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ViewUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public class ArticleDocItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by bindArticle; may be null, in which case click callbacks receive null.
     */
    private DocumentItem article;
    /**
     * When true, bindArticle shows the highlighted subscription title instead of the plain
     * metadata title; nothing resets it to false.
     */
    private boolean subscribeInfoEnabled;
    /**
     * Optional; with no listener, clicks are ignored and long clicks are not consumed.
     */
    private ArticleActionListener listener;

    public ArticleDocItemView(Context context) {
        this(context, null);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.ra_view_article_item, this);
        // The holder is stored with setTag at the end, and bindArticle and showPlayState read it
        // back from the tag instead of calling findViewById again.
        ArticleItemHolder holder = new ArticleItemHolder();
        holder.rootView = findViewById(R.id.fl_view_article_item_root);
        holder.textContent = (LinearLayout)findViewById(R.id.fl_layout_article_item_text_content);
        holder.titleView = (TextView)findViewById(R.id.fl_text_view_article_item_title);
        holder.categoryView = (TextView)findViewById(R.id.fl_text_view_article_item_category);
        holder.readPercentView = (TextView)findViewById(R.id.fl_text_view_article_item_read_percent);
        holder.articleContent = (LinearLayout)findViewById(R.id.fl_layout_article_item_article_content);
        holder.articlePicWrapper = (FrameLayout)findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        holder.articlePic = (ImageView)findViewById(R.id.fl_img_view_article_item_article_pic);
        holder.articleActions = (LinearLayout)findViewById(R.id.fl_layout_article_item_article_actions);
        holder.actionIcon = (ImageView)findViewById(R.id.fl_img_view_article_item_action);
        holder.dividerLine = findViewById(R.id.fl_article_item_divider_line);
        // The picture wrapper, the root and the actions area all share this onClick, so the
        // listener tells them apart by view id.
        holder.articlePicWrapper.setOnClickListener(this);
        holder.rootView.setOnClickListener(this);
        holder.articleActions.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);
       // Registers a skin attribute so the title highlight colour follows the active skin.
       SkinViewFactory.wrapView(holder.titleView).addAttr("textHighlight", R.color.ra_color_main);
        this.setTag(holder);
    }

    @Override
    public void onClick(View view) {
        // Forwards the id of the view that was clicked, not this row's id, so callers can react
        // differently to the picture and the actions area.
        if(this.listener != null) {
            this.listener.onArticleClick(view.getId(), this.article);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false with no listener lets the long press fall through to other handlers;
        // returning true consumes it.
        if(this.listener == null) {
            return false;
        } else {
            this.listener.onArticleLongClick(view.getId(), this.article);
            return true;
        }
    }

    /**
     * With a null article, only the field is cleared and the views keep their previous content.
     */
    public final void bindArticle(DocumentItem article) {
        this.article = article;
        if(this.article != null) {
            ArticleItemHolder holder = (ArticleItemHolder)this.getTag();
            if(holder == null) {
                Logger.d("ArticleItemView", "refreshData()| ho holder found");
            } else {
                TextView titleView = holder.titleView;
                // The article info comes from the item's metadata and may be null, in which case
                // the plain title branch is used even if subscription info is enabled.
                ArticleInfo info = MetaDataUtils.extractArticle(this.article.getMetaData());
                if(this.subscribeInfoEnabled && info != null) {
                    ArticleViewUtils.applyThemeColor(info);
                    ArticleViewUtils.setTextOrHide(titleView, Html.fromHtml(info.getHighlightTitle()));
                    // The unformatted title is kept in a view tag next to the HTML-highlighted
                    // text; the other branch clears that tag so a recycled row does not keep a
                    // stale one.
                    titleView.setTag(R.id.origin_text_tag, info.getOriginTitle());
                } else {
                    titleView.setTag(R.id.origin_text_tag, null);
                    ViewUtils.setTextOrHide(holder.titleView, this.article.getMetaDataTitle(), View.GONE);
                }

                // Category sets are looked up by the article's origin id; only the first set's
                // name is shown, and an empty or null result shows "未分类".
                List<DocumentSet> documentSets = DocumentListController.getInstance().getRecords(this.article.getOriginId());
                if(CollectionUtils.isEmpty(documentSets)) {
                    holder.categoryView.setText("未分类");
                } else {
                    holder.categoryView.setText(documentSets.get(0).getName());
                }

                // Uses play state 3, the case that, for a score of exactly 0, shows empty text in
                // the supplement colour instead of "已播0%".
                this.refreshPlayProgress(holder, 3);
            }
        }
    }

    /**
     * Maps the stored score for this article to a label and colour: exactly 0 gives "已播0%", or
     * empty text when playState is 3; exactly 1 gives "已播完" in the supplement colour; anything
     * else gives the rounded percentage in the main colour.
     */
    private void refreshPlayProgress(ArticleItemHolder holder, int playState) {
        int color = R.color.ra_color_main;
        String text;
        double score = MetaDataUpdateHelper.getInstance().getScore(this.article.getOriginId());
        // Exact comparisons, so a score of 0.999 falls to the percentage branch and shows
        // "已播100%", not "已播完".
        if(0.0D == score) {
            if(3 != playState) {
                text = "已播0%";
            } else {
                text = "";
                color = R.color.ra_color_content_supplement;
            }
        } else if(1.0D == score) {
            text = "已播完";
            color = R.color.ra_color_content_supplement;
        } else {
            // Rounded to the nearest percent: score 0.374 gives 37%.
            text = "已播" + (int)Math.round(score * 100.0D) + "%";
        }

        // The colour is applied through the skin factory rather than directly, so it follows the
        // current skin.
        ViewUtils.setTextOrHide(holder.readPercentView, text, View.GONE);
        SkinViewFactory.wrapView(holder.readPercentView).addAttr("textColor", color).apply(false);
    }

    /**
     * Expects bindArticle to have set a non-null article first, because the log line and
     * refreshPlayProgress both read it. State 1 shows an animated icon; state 2 shows the play
     * icon; any other state shows the play icon with a title colour chosen by cached.
     */
    public final void showPlayState(int playState, boolean cached) {
        ArticleItemHolder holder = (ArticleItemHolder)this.getTag();
        if(holder == null) {
            Logger.d("ArticleItemView", "refreshData()| ho holder found");
        } else {
            Logger.d("ArticleItemView", "showPlayState()| document= " + this.article.getMetaDataTitle() + " state= " + playState);
            boolean animate = false;
            int textColor = R.color.ra_color_main;
            int drawable = R.drawable.ra_btn_state_list_play;
            switch(playState) {
                case 1:
                    drawable = R.drawable.ra_animation_state_list_item_playing;
                    animate = true;
                    break;
                case 2:
                    drawable = R.drawable.ra_btn_state_list_play;
                    break;
                default:
                    // cached affects only the title colour here: supplement colour when cached,
                    // title colour otherwise.
                    if(cached) {
                        textColor = R.color.ra_color_content_supplement;
                        drawable = R.drawable.ra_btn_state_list_play;
                    } else {
                        textColor = R.color.ra_color_title;
                        drawable = R.drawable.ra_btn_state_list_play;
                    }
            }

            SkinViewFactory.wrapView(holder.articlePic).addAttr("src", drawable).apply(false);
            // The drawable is read back after the skin factory applies the "src" attribute; only
            // state 1 sets an animation drawable, so only then is the cast made and the animation
            // started.
            if(animate) {
                ((AnimationDrawable)holder.articlePic.getDrawable()).start();
            }

          SkinViewFactory.wrapView(holder.titleView).addAttr("textColor", textColor).apply(false);
            // Passing the real state means that a zero score shows "已播0%" for every state except
            // 3.
            this.refreshPlayProgress(holder, playState);
        }
    }

    public final DocumentItem getArticle() {
        return this.article;
    }

    /**
     * One-way switch, read by the next bindArticle call.
     */
    public final void enableSubscribeInfo() {
        this.subscribeInfoEnabled = true;
    }

    public final void setListener(ArticleActionListener listener) {
        this.listener = listener;
    }
}
