/*
 * Lets the user type text or paste a link, then turns that input into a document that is saved and
 * either played or only added. onCreate fills the editor from an incoming DocumentItem or a plain
 * content extra and sets the hint. The add and play buttons both set the static autoPlay flag and
 * then call analysisInputContent. That method sends link-like input with no Chinese characters to
 * WebAnalysisWrapper, whose outcome is handled by handleWebAnalysis or handleWebAnalysisError,
 * while any other text goes straight to playDocument. The back key and the title's left image both
 * go through confirmExitIfEditing, which shows a confirmation dialog when the editor holds text.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.preference.PreferenceHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 即时编辑文章界面
 */
public class ArticleEditActivity extends BaseActivity {

    /**
     * 待编辑的文章内容
     */
    DocumentItem editItem;

    /**
     * 所属文档集ID
     */
    private String documentSetId;
    
    /**
     * 标题部分
     */
    private PageTitleView titleView;
    
    /**
     * 编辑部分
     */
    EditText contentEdit;
    
    /**
     * 添加按钮
     */
    private TextView addButton;
    
    /**
     * 播放按钮
     */
    private TextView playButton;
    
    /**
     * loading视图
     */
    private SmallLoadingView loadingView;
    
    /**
     * 网页解析器
     */
    WebAnalysisWrapper webParser;
    
    /**
     * 编辑提示项
     */
    LinearLayout hintItemPart;
    
    /**
     * 关闭提示项按钮
     */
    private ImageView hintCloseButton;

    /**
     * 文档播放管理类
     */
    DocumentHandler documentPlayManager;

    /**
     * 从外部传进来的编辑内容提示语
     */
    String editHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_article_edit);

        titleView = (PageTitleView) findViewById(R.id.page_title_view_article_edit);
        // This default title stays only for new input; when an edit item is passed in, it is
        // replaced by the item's own title further down.
        titleView.setTitle("\u8f93\u5165\u6587\u5b57\u6216\u590d\u5236\u94fe\u63a5\u5373\u53ef\u542c")
                .setTitleSize(17.0F)
                .setLeftImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // confirmExitIfEditing returns true when it has shown the exit dialog, so
                        // the page finishes directly only when the editor is empty.
                        if (!confirmExitIfEditing()) {
                            finish();
                        }
                    }
                })
                .setLeftImagePadding(DensityUtils.dip2px(this, 15.0), DensityUtils.dip2px(this, 15.0));
        contentEdit = (EditText) findViewById(R.id.edttext_edit_article_content);
        addButton = (TextView) findViewById(R.id.edttext_edit_add_btn);
        playButton = (TextView) findViewById(R.id.edttext_edit_play_btn);
        addButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        loadingView = (SmallLoadingView) findViewById(R.id.edttext_edit_loading_view);
        loadingView.setLoadingText("\u6b63\u5728\u5408\u6210\u5185\u5bb9");
        hintItemPart = (LinearLayout) findViewById(R.id.edttext_edit_hint_item_part);
        hintCloseButton = (ImageView) findViewById(R.id.edttext_edit_hint_item_close_btn);
        hintItemPart.setOnClickListener(clickListener);
        hintCloseButton.setOnClickListener(clickListener);
        // 首次进入时默认显示提示项
        if (!PreferenceHelper.getInstance("FLYSETTING")
                .contains("com.iflytek.readassistant.voicereader.KEY_SHOW_EDIT_HINT_ITEM")) {
            PreferenceHelper.getInstance("FLYSETTING")
                    .putBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_EDIT_HINT_ITEM", true);
        }
        // The key is guaranteed to exist at this point, so the value is either the first-run
        // default of true or false after the user dismissed the hint through clickListener.
        boolean showHintItem = PreferenceHelper.getInstance("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_EDIT_HINT_ITEM");
        hintItemPart.setVisibility(showHintItem ? View.VISIBLE : View.GONE);

        boolean initSuccess = false;
        Intent intent = getIntent();
        if (intent != null) {
            // An incoming DocumentItem puts the page into editing an existing document; without
            // one, the optional raw content extra prefills the editor and the editor takes focus.
            editItem = (DocumentItem) intent.getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");
            if (editItem == null) {
                String content = intent.getStringExtra("EXTRA_ARTICLE_EDIT_CONTENT");
                if (!StringUtils.isEmpty((CharSequence) content)) {
                    contentEdit.setText(content);
                }
                contentEdit.requestFocus();
            } else {
                documentSetId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
                // fromEditItem later makes playDocument take the delayed save-and-play path when
                // autoPlay is set.
                fromEditItem = true;
                titleView.setTitle(editItem.getMetaDataTitle());
                contentEdit.setText(MetaDataUtils.getContentOrFallback(editItem.getMetaData()));
            }
            editHint = intent.getStringExtra("EXTRA_ARTICLE_EDIT_HINT");
            // A missing or empty hint extra falls back to EditTextDefaults, the same fallback
            // order that analysisInputContent applies when the editor is empty.
            contentEdit.setHint(StringUtils.isEmpty((CharSequence) editHint) ? EditTextDefaults.getDefaultText() : editHint);
            initSuccess = true;
        }

        // initSuccess stays false only when getIntent() returned null; in that case webParser and
        // documentPlayManager are never created, and the page passes a message to setSpeakerName
        // and finishes.
        if (initSuccess) {
            webParser = new WebAnalysisWrapper();
            documentPlayManager = DocumentHandler.getInstance();
            DefaultUmengEventHelper.recordEvent("textInput_onCreate");
        } else {
            setSpeakerName("\u53c2\u6570\u9519\u8bef");
            finish();
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The add button sets autoPlay to true and the play button sets it to false before
            // analysis starts; playDocument reads this static flag, so it must be assigned before
            // analysisInputContent runs. Tapping the hint row or its close button hides the row
            // and stores false, so the row stays hidden on later visits.
            switch (v.getId()) {
                case R.id.edttext_edit_add_btn:
                    autoPlay = true;
                    analysisInputContent();
                    break;
                case R.id.edttext_edit_play_btn:
                    autoPlay = false;
                    analysisInputContent();
                    break;
                case R.id.edttext_edit_hint_item_part:
                case R.id.edttext_edit_hint_item_close_btn:
                    hintItemPart.setVisibility(View.GONE);
                    PreferenceHelper.getInstance("FLYSETTING").putBoolean(
                        "com.iflytek.readassistant.voicereader.KEY_SHOW_EDIT_HINT_ITEM", false);
                    break;
            }
        }
    };

    /**
     * 处理网页解析结果
     */
    final void handleWebAnalysis(WebAnalysisInfo result) {
        Logger.d("ArticleEditActivity", "handleWebAnalysis() = " + result);
        // The loading view is hidden before the branch, so it is dismissed both when a result
        // arrives and when the result is null.
        setLoadingVisible(false);
        // When the parsed article has content, the metadata is built from the whole article with
        // URL_PARSE origin and url_parse source. When the content is empty, the metadata holds
        // only the title and source URL and is recorded as user_edit. A null result or null
        // article info reports a message and plays nothing.
        if (result != null && result.getArticleInfo() != null) {
            ArticleInfo articleInfo = result.getArticleInfo();
            boolean hasContent = !StringUtils.isEmpty((CharSequence) articleInfo.getContent());
            playDocument(hasContent
                    ? MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE)
                    : MetaDataUtils.createMetaData(articleInfo.getTitle(), articleInfo.getSourceUrl(), 0.0),
                    hasContent ? RouteSource.url_parse : RouteSource.user_edit);
        } else {
            setSpeakerName("\u8fd4\u56de\u503c\u4e3a\u7a7a");
        }
    }

    /**
     * 解析输入内容，链接走网页解析，其余直接作为文本
     */
    private void analysisInputContent() {
        // An empty editor takes the hint as its input, the external hint first and the default
        // text second, so pressing a button with nothing typed uses the hint text.
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty((CharSequence) content)) {
            if (StringUtils.isEmpty((CharSequence) editHint)) {
                content = EditTextDefaults.getDefaultText();
            } else {
                content = editHint;
            }
        }
        // Trimming makes input made only of whitespace reach the prompt branch instead of being
        // analysed.
        String input = content.trim();
        if (StringUtils.isEmpty((CharSequence) input)) {
            setSpeakerName("\u8bf7\u8f93\u5165\u6587\u7ae0\u5185\u5bb9");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("textInput_read_click", input);
            DefaultUmengEventHelper.recordEventWithParams("textInput_read_click", map);
            // Any character in the range U+4E00 to U+9FBF forces the text path even when the input
            // also fits the link pattern. The pattern accepts an optional http, https or ftp
            // scheme, a dotted host made of word characters and hyphens, and an optional path.
            boolean hasChinese = Pattern.compile("[\\u4E00-\\u9FBF]").matcher(input).find();
            if (StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
                    input) && !hasChinese) {
                Logger.d("ArticleEditActivity", "analysisInputContent() | webanalysis");
                String url = !input.startsWith("http://") && !input.startsWith("https://")
                        && !input.startsWith("ftp://") ? "http://" + input : input;
                setLoadingVisible(true);
                // The loading view shown here is hidden again by both handleWebAnalysis and
                // handleWebAnalysisError.
                webParser.getWebAnalysisResult(url, new ActivityResultListener(this));
            } else {
                Logger.d("ArticleEditActivity", "analysisInputContent() | is not URL");
                // Plain text becomes a document whose title comes from AppUtils.extractTitle and
                // whose content is the trimmed input, tagged as user_edit.
                playDocument(MetaDataUtils.createMetaData(AppUtils.extractTitle(input), input, 0.0),
                        RouteSource.user_edit);
            }
        }
    }

    /**
     * 网页解析失败
     */
    final void handleWebAnalysisError() {
        setLoadingVisible(false);
        setSpeakerName("\u6682\u4e0d\u652f\u6301\u8be5\u7f51\u9875\u7684\u6717\u8bfb");
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while the confirmation dialog is shown;
            // otherwise the default handling runs.
            if (confirmExitIfEditing()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 为true时只添加文档而不播放
     */
    static boolean autoPlay = false;

    /**
     * 是否从外部传入了编辑项
     */
    private boolean fromEditItem = false;

    /**
     * An existing document with autoPlay set is handed to a SaveAndPlayTask posted to the worker
     * handler after 200 ms, together with DocumentManager. Every other case saves through
     * DocumentHandler, using PlayMode.noPlay when autoPlay is true and playForeground when it is
     * false, and also passing autoPlay as its fifth argument.
     */
    final void playDocument(final MetaData document, final RouteSource articleSource) {
        final DocumentCallback resultListener = new SaveDialogCallback(this);

        if (fromEditItem && autoPlay) {
            TaskHandlers.getWorkerHandler().postDelayed(new SaveAndPlayTask(this, document, articleSource,
                    resultListener, DocumentManager.getInstance()), 200L);
        } else {
            documentPlayManager.saveArticleDocument(document,
                    autoPlay ? PlayMode.noPlay : PlayMode.playForeground,
                    articleSource, true, autoPlay, true, resultListener);
        }
    }

    /**
     * loading（正在合成）显示和隐藏
     *
     * @param loadingVisible 是否显示
     */
    final void setLoadingVisible(boolean loadingVisible) {
        if (loadingView != null) {
            if (loadingVisible) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Returns true only when the editor had text and the dialog was shown; the ActivityBackHandler
     * policy given to the dialog handles its buttons.
     */
    final boolean confirmExitIfEditing() {
        boolean confirmConverted = false;
        String content = contentEdit.getText().toString();
        if (!StringUtils.isEmpty((CharSequence) content)) {
            new CommonDialogBuilder().setTitle("\u5f53\u524d\u6709\u5185\u5bb9\u6b63\u5728\u7f16\u8f91\uff0c\u786e\u5b9a\u9000\u51fa\u4e48\uff1f")
                    .setNegativeText("\u53d6\u6d88")
                    .setPositiveText("\u786e\u5b9a")
                    .setPolicy(new ActivityBackHandler(this)).show(this);
            confirmConverted = true;
        }
        return confirmConverted;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
