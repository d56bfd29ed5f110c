/*
 * Draws one category row as its name followed by the document count in full-width parentheses,
 * with a check mark when the entry is the chosen one. It also turns a tap on the row into a
 * callback carrying the bound entry. The adapter binds data through setTitleInfo and sets the
 * listener. ItemViewClickListener, installed in the constructor, reads both package-visible fields
 * when the row is tapped.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

public class DocumentTitleItemView extends LinearLayout {

    /**
     * 文档元数据标题（分类名信息）
     */
    DocumentTitleInfo titleInfo;

    /**
     * 文档标题点击监听
     */
    OnTitleClickListener itemClickListener;

    private TextView nameText;

    private ImageView chooseImage;

    public DocumentTitleItemView(Context context) {
        this(context, null);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the layout must contain both ids below;
        // otherwise findViewById returns null and setTitleInfo throws.
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_title_item, this);
        nameText = findViewById(R.id.document_title_item_name_text);
        chooseImage = findViewById(R.id.document_title_item_choose_imageview);
        // 监听item被点击
        setOnClickListener(new ItemViewClickListener(this));
    }

    /**
     * 为文档标题item设置数据显示
     *
     * @param info
     */
    public final void setTitleInfo(DocumentTitleInfo info) {
        // A null entry leaves the previous text, icon and titleInfo in place, so a recycled row
        // keeps showing its old data.
        if (info != null) {
            titleInfo = info;
            // 文本显示：分类名+（文档数）
            String name = info.getCategoryName();
            // For name Work and count 3 this shows Work（3）.
            nameText.setText(name + "（" + info.getArticleCount() + "）");
            // 如果是选中状态，则右侧显示对号
            int resId = info.isCurrentChoose() ? R.drawable.ra_ic_document_set_choose_item_choice
                    : R.color.transparent;
            // Unchosen rows get a transparent colour as src, which hides the check mark while the
            // image view keeps its place in the row.
            SkinViewFactory.wrapView(chooseImage).addAttr("src", resId).apply(false);
        }
    }

    /**
     * 为item view设置数据点击事件
     *
     * @param listener
     */
    public final void setItemClickListener(OnTitleClickListener listener) {
        itemClickListener = listener;
    }

}
