/*
 * Handles every click on the add-article page, choosing the action by view id. The choices are the
 * user guide, editing or playing typed text, read-aloud settings and help, photo OCR, album pick
 * and web search. Each branch first records a statistics event. The photo and album branches only
 * ask for a permission; the callbacks they pass get back to the fragment through this listener's
 * fragment field.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.ocr.OcrLimitManager;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.dialog.NewsDialogBuilder;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.search.SearchNavigator;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 首页添加文章卡片的点击事件监听器
 */
final class AddArticleClickListener implements View.OnClickListener {

    /**
     * Package-private so the permission callbacks can reach the fragment, and so this listener can
     * read the fragment's userGuidePart and editContent.
     */
    final AddArticleFragment fragment;

    AddArticleClickListener(AddArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Ids with no case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.add_article_user_guide_part:
                // 新手引导
                DataStatisticsHelper.recordOpEvent("FT01073");

                // Opening the guide also hides its card and clears the stored flag.
                // AddArticleFragment reads that flag with a default of true, so the card stays
                // hidden on later visits. The store name and key must match those used in
                // AddArticleFragment.
                AndroidUtil.gotoActivity(fragment.getContext(), UserGuideActivity.class, null);
                fragment.userGuidePart.setVisibility(View.GONE);
                // 记下不再显示新手引导
                SettingsStore.getSettings("FLYSETTING").putBoolean(
                        "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;
            case R.id.add_article_user_guide_close_btn:
                // 关闭新手引导
                DataStatisticsHelper.recordOpEvent("FT01074");

                // Closing the card hides it and stores the same flag as opening the guide, without
                // opening the guide.
                fragment.userGuidePart.setVisibility(View.GONE);
                // 记下不再显示新手引导
                SettingsStore.getSettings("FLYSETTING").putBoolean(
                        "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;

            case R.id.add_article_edit_content:
                // 默认文案
                DataStatisticsHelper.recordOpEvent("FT01071");

                // The current text of the content view is passed as the edit screen's hint, so the
                // editor starts from whatever the card shows.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_ARTICLE_EDIT_HINT", fragment
                        .editContent.getText().toString());
                AndroidUtil.gotoActivity(fragment.getContext(), ArticleEditActivity.class,
                        bundle);

                break;
            case R.id.add_article_edit_play_btn:
                // 播放编辑
                DataStatisticsHelper.recordOpEvent("FT01070");

                // Empty text does nothing; otherwise a title is taken from the content and the
                // article is saved and played in the background as a user edit.
                String content = fragment.editContent.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    MetaData metaData = MetaDataUtils.createMetaData(AppUtils.extractTitle
                            (content), content, 0.0);
                    DocumentHandler.getInstance().saveArticleDocument(metaData,
                            PlayMode.playBackground, RouteSource.user_edit, true, false,
                            true, null);
                }
                break;

            case R.id.add_article_copy_read_set_btn:
                // 设置朗读
                DataStatisticsHelper.recordOpEvent("FT10012");

                AndroidUtil.gotoActivity(fragment.getContext(), CopyReadSettingActivity.class,
                        null);
                break;
            case R.id.add_article_copy_read_more_btn:
                // 了解更多
                DataStatisticsHelper.recordOpEvent("FT10013");

                // The help address comes from global config, with a built-in fallback.
                String operatorsUrl = GlobalConfigHelper.getConfigValue(
                        "copy_read_explain",
                        "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                        "http://static.reader-app.example/copy-read/index.html");
                // 跳转到帮助页面（wap页）
                AndroidUtil.gotoBrowser(fragment.getContext(), BrowserData
                        .create()
                        .setTitle("复制朗读")
                        .hideTitle()
                        .setUrl(operatorsUrl));
                break;

            case R.id.add_article_photo_btn:
                // 拍照
                DataStatisticsHelper.recordOpEvent("FT01066");

                // 检查识别次数上限
                if (!OcrLimitManager.getInstance().isWithinLimit()) {
                    final NewsDialogBuilder dialog = new NewsDialogBuilder();
                    // The single button dismisses the dialog through DialogCancelListener.
                    dialog.setContent(fragment.getResources().getString(R.string
                            .ocr_limit_count_dialog_hint)).setPositiveButton(fragment
                            .getResources().getString(R.string.ocr_limit_count_dialog_cancel),
                            new DialogCancelListener(fragment, dialog)).create(fragment.getContext()).show();

                    break;
                }

                // The camera opens only from PhotoPermissionCallback.onGranted, after the
                // permission is granted.
                CameraPermissionHelper.requestCameraPermission(fragment.getContext(),
                        new PhotoPermissionCallback(this));
                break;

            case R.id.add_article_album_btn:
                // 打开相册
                DataStatisticsHelper.recordOpEvent("FT18004");

                // When access is granted, the album picker is started from the fragment with
                // request code 100, and AddArticleFragment.onActivityResult handles the picked
                // image.
                ReadStoragePermissionHelper.requestReadStoragePermission(fragment.getContext(),
                        new AlbumPermissionCallback(this));
                break;

            case R.id.add_article_web_input_part:
                // 搜索页
                DataStatisticsHelper.recordOpEvent("FT01072");

                // The search screen is reached through the module lookup rather than a direct
                // class reference.
                SearchNavigator searchNavigator = ModuleFactory.getModule(SearchNavigator.class);
                searchNavigator.startSearchWebActivity(fragment.getContext(), null);
                break;
            default:
                break;
        }
    }
}
