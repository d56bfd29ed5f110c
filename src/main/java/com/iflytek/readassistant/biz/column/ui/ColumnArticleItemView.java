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
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 栏目文章item：标题和播放按钮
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

    /**
     * Field initializers run before the constructor body, so this is set before being attached to
     * the play area and the title.
     */
    private OnClickListener clickListener = new ArticleItemClickListener(this);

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
     * 更新播放和已读状态：播放中显示动画图标，已读的标题用辅助色。
     */
    public final void updateStatus(boolean playing, boolean read) {
        int imageSrc = playing ? R.drawable.ra_animation_state_list_item_playing
                : R.drawable.ra_btn_state_list_play;
        int textColorRes = playing ? R.color.ra_color_main
                : (read ? R.color.ra_color_content_supplement : R.color.ra_color_title);

        SkinViewFactory.wrapView(playIcon).addAttr("src", imageSrc).apply(false);
        // The cast relies on the playing drawable being an AnimationDrawable.
        if (playing) {
            ((AnimationDrawable) playIcon.getDrawable()).start();
        }
        SkinViewFactory.wrapView(titleView).addAttr("textColor", textColorRes).apply(false);
    }
}
