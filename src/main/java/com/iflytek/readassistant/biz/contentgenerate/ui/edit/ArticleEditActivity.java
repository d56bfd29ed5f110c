package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.dialog2.CommonDialogBuilder;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.regex.Pattern;

/**
 * 即时编辑：输入文字或粘贴链接，加入列表或直接收听
 */
public final class ArticleEditActivity extends BaseActivity {
    private static final String TAG = "ArticleEditActivity";
    private static final String URL_PATTERN = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?";

    private EditText contentEdit;
    private View loadingView;
    /** 外部传入的输入提示 */
    private String editHint;
    /** 解析得到的文章 */
    ArticleInfo articleInfo;
    /** 是否保存后立即播放 */
    private boolean playAfterSave;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edttext_edit_add_btn:
                    playAfterSave = false;
                    handleInput();
                    break;
                case R.id.edttext_edit_play_btn:
                    playAfterSave = true;
                    handleInput();
                    break;
                case R.id.edttext_edit_hint_item_part:
                case R.id.edttext_edit_hint_item_close_btn:
                    findViewById(R.id.edttext_edit_hint_item_part).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_article_edit);
        PageTitleView titleView = findViewById(R.id.page_title_view_article_edit);
        titleView.setTitle("输入文字或复制链接即可听").setTitleSize(17f);
        contentEdit = findViewById(R.id.edttext_edit_article_content);
        loadingView = findViewById(R.id.edttext_edit_loading_view);
        findViewById(R.id.edttext_edit_add_btn).setOnClickListener(clickListener);
        findViewById(R.id.edttext_edit_play_btn).setOnClickListener(clickListener);
        findViewById(R.id.edttext_edit_hint_item_part).setOnClickListener(clickListener);
        findViewById(R.id.edttext_edit_hint_item_close_btn).setOnClickListener(clickListener);

        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra("EXTRA_ARTICLE_EDIT_CONTENT");
            if (!StringUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }
            editHint = intent.getStringExtra("EXTRA_ARTICLE_EDIT_HINT");
        }
        contentEdit.setHint(StringUtils.isEmpty(editHint) ? EditTextDefaults.getDefaultText() : editHint);
        contentEdit.requestFocus();
    }

    /**
     * 链接走网页解析，其余作为文本保存
     */
    private void handleInput() {
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            content = StringUtils.isEmpty(editHint) ? EditTextDefaults.getDefaultText() : editHint;
        }
        String input = content.trim();
        if (StringUtils.isEmpty(input)) {
            setSpeakerName("请输入文章内容");
            return;
        }
        boolean hasChinese = Pattern.compile("[\\u4E00-\\u9FBF]").matcher(input).find();
        if (!hasChinese && StringUtils.matches(URL_PATTERN, input)) {
            String url = input.startsWith("http://") || input.startsWith("https://") ? input : "http://" + input;
            Logger.debug(TAG, "handleInput() url = " + url);
            loadingView.setVisibility(View.VISIBLE);
            new WebAnalysisWrapper().getWebAnalysisResult(url, new ActivityResultListener(this));
        } else {
            MetaData metaData = MetaDataUtils.createMetaData(AppUtils.extractTitle(input), input, 0.0);
            saveDocument(metaData, RouteSource.user_edit);
        }
    }

    private void saveDocument(MetaData metaData, RouteSource source) {
        DocumentHandler.getInstance().saveArticleDocument(metaData,
                playAfterSave ? PlayMode.playForeground : PlayMode.noPlay, source, true, true, true,
                new SaveDialogCallback(this));
    }

    /**
     * 网页解析完成（主线程）
     */
    static void onArticleResult(ArticleEditActivity activity, WebAnalysisInfo info) {
        activity.loadingView.setVisibility(View.GONE);
        if (info == null || info.getArticleInfo() == null) {
            activity.setSpeakerName("返回值为空");
            return;
        }
        activity.articleInfo = info.getArticleInfo();
        MetaData metaData = MetaDataUtils.generateMetaData(activity.articleInfo, ContentOrigin.URL_PARSE);
        activity.saveDocument(metaData, RouteSource.url_parse);
    }

    /**
     * 网页解析失败（主线程）
     */
    static void onArticleError(ArticleEditActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.setSpeakerName("暂不支持该网页的朗读");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && contentEdit != null && contentEdit.getText().length() > 0) {
            new CommonDialogBuilder().setTitle("确定放弃编辑的内容吗？").setNegativeText("取消")
                    .setPositiveText("放弃").setPolicy(new ActivityBackHandler(this)).show(this);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
