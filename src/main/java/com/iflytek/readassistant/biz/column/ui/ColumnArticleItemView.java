package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 基础的栏目文章item
 *
 */
public class ColumnArticleItemView extends LinearLayout {

    /**
     * Stays null until setArticleInfo receives a non-null article; the click listener reads it.
     */
    ArticleInfo article;

    ColumnArticleActionListener actionListener;

    private View playWrapper;

    private ImageView playIcon;

    private TextView titleView;

    public ColumnArticleItemView(Context context) {
        this(context, null);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_article_item, this);

        playWrapper = findViewById(R.id.layout_column_article_item_play_wrapper);
        playIcon = (ImageView) findViewById(R.id.imgview_column_article_item_play);
        titleView = (TextView) findViewById(R.id.txtview_column_article_item_title);

        playWrapper.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this is set before being attached to
     * the play area and the title.
     */
    private OnClickListener clickListener = new ArticleItemClickListener(this);

    public final void setArticleInfo(ArticleInfo article) {
        // A null argument is ignored, so the previous article and title remain.
        if (article != null) {
            this.article = article;
            titleView.setText(article.getTitle());
        }
    }

    public final ArticleInfo getArticleInfo() {
        return article;
    }

    public final void setActionListener(ColumnArticleActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * The caller passes the article's play state and the local read flag; the play state is
     * reduced to a simple state.
     */
    public final void updateStatus(boolean playing, boolean read) {
        //转换成简单状态
        int playingState = playing ? 1 : 3;
        int imageSrc = R.drawable.ra_btn_state_list_play;
        int textColorRes = R.color.ra_color_main;
        boolean isAnimation = false;
        // Playing (1) shows the animated icon; paused (2) keeps the play icon and main colour; any
        // other state uses the title colour, or the supplement colour once read.
        switch (playingState) {
            // 播放中
            case 1:
                imageSrc = R.drawable.ra_animation_state_list_item_playing;
                isAnimation = true;
                break;

            // 暂停
            case 2:
                break;

            default:
                textColorRes = read ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }

        // Applied before the drawable is read, so getDrawable returns the newly set animation.
        SkinBuilder.with(playIcon).addAttr("src", imageSrc).apply(false);

        if (isAnimation) {
            // This cast relies on the playing drawable being an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) playIcon.getDrawable();
            animationDrawable.start();
        }
        SkinBuilder.with(titleView).addAttr("textColor", textColorRes)
                .apply(false);
    }
}
