/*
 * Builds the add-article page from its layout: a guide card, a copy-read card, an editable text
 * card with a play button, photo and album buttons, a web search entry and a grid of guide sites.
 * Every button shares one AddArticleClickListener. The grid is filled from GuideSiteInfoManager on
 * creation and again on each GuideSiteUpdatedEvent. The album flow returns here through
 * onActivityResult. The picked image's file path is worked out and sent on to the OCR editing
 * screen.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.GuideSiteAdapter;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.EditTextDefaults;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteUpdatedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class AddArticleFragment extends LazyLoadFragment {
    /**
     * Package-private, with editContent, because AddArticleClickListener hides this view and reads
     * that text.
     */
    View userGuidePart;
    TextView editContent;
    private View userGuideCloseButton;
    private LinearLayout copyReadPart;
    private View copyReadSetButton;
    private View copyReadMoreButton;
    private LinearLayout editPart;
    private View editPlayButton;
    private View photoPart;
    private View photoButton;
    private View albumButton;
    private View webInputPart;
    private GridViewForScrollView webGridView;

    private GuideSiteAdapter adapter;

    /**
     * A single listener serves every clickable view; it tells them apart by view id.
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_add_article;
    }

    @Override
    public final void initContent(View view) {
        userGuidePart = view.findViewById(R.id.add_article_user_guide_part);
        userGuideCloseButton = view.findViewById(R.id.add_article_user_guide_close_btn);

        copyReadPart = (LinearLayout) view.findViewById(R.id.add_article_copy_read_part);
        copyReadSetButton = view.findViewById(R.id.add_article_copy_read_set_btn);
        copyReadMoreButton = view.findViewById(R.id.add_article_copy_read_more_btn);

        editPart = (LinearLayout) view.findViewById(R.id.add_article_edit_part);
        editContent = (TextView) view.findViewById(R.id.add_article_edit_content);
        editPlayButton = view.findViewById(R.id.add_article_edit_play_btn);

        photoPart = view.findViewById(R.id.add_article_photo_part);
        photoButton = view.findViewById(R.id.add_article_photo_btn);
        albumButton = view.findViewById(R.id.add_article_album_btn);

        webInputPart = view.findViewById(R.id.add_article_web_input_part);
        webGridView = view.findViewById(R.id.add_article_web_grid_view);

        userGuidePart.setOnClickListener(clickListener);
        userGuideCloseButton.setOnClickListener(clickListener);

        // The play button reads this text, so untouched default text is what gets played.
        editContent.setText(EditTextDefaults.getDefaultText());
        copyReadSetButton.setOnClickListener(clickListener);
        copyReadMoreButton.setOnClickListener(clickListener);

        editContent.setOnClickListener(clickListener);
        editPlayButton.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        webInputPart.setOnClickListener(clickListener);

        // 新手引导区域：点过引导或关闭后（记下不再显示）隐藏
        userGuidePart.setVisibility(SettingsStore.getSettings("FLYSETTING")
                .getBoolean("KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", true) ? View.VISIBLE : View.GONE);

        SkinManagerImpl.getInstance().applySkinTo(view, true);

        Context context = getContext();
        // The adapter must be set before refreshGuideSites, which writes into it.
        adapter = new GuideSiteAdapter(context);
        webGridView.setAdapter(adapter);

        refreshGuideSites();
    }

    @Override
    protected final int[] getDependencyIds() {
        return new int[]{EventBusKeys.DOCUMENT};
    }

    public final void onEventMainThread(EventBaseParam event) {
        Logger.debug("AddArticleFragment", "onEventMainThread()| event = " + event);
        // Only guide-site updates refresh the grid; every other event is logged and ignored.
        if (event != null && event instanceof GuideSiteUpdatedEvent) {
            refreshGuideSites();
        }
    }

    private void refreshGuideSites() {
        final List<GuideSite> guideSiteInfoList = GuideSiteInfoManager.getInstance()
                .getGuideSiteList();
        // An empty result returns early, so the grid keeps its previous sites instead of being
        // cleared.
        if (CollectionUtils.isEmpty(guideSiteInfoList)) {
            Logger.debug("AddArticleFragment", "refreshData()| guideSiteInfoList is null");
            return;
        }

        adapter.setData(guideSiteInfoList);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one AlbumPermissionCallback uses; other codes and cancelled
        // picks are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String filepath = null;
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Asks the content resolver for the image's file-system path column.
                    Cursor cursor = getContext().getContentResolver().query
                            (selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filepath = cursor.getString(columnIndex);
                        } finally {
                            // The cursor is closed in finally so it is released even if reading
                            // the column throws.
                            cursor.close();
                        }
                    }
                    if (filepath == null) {
                        // When the query gives no path, the raw path of the returned uri is used
                        // instead.
                        filepath = selectedImage.getPath();
                    }
                } catch (Exception e) {
                    // Any failure while resolving the path, such as a missing uri, is logged and
                    // reported through setSpeakerName, and no screen is opened.
                    Logger.error("AddArticleFragment", "onActivityResult()| error happened", e);
                    setSpeakerName("图片选择失败");
                    return;
                }
                if (StringUtils.isEmpty(filepath)) {
                    setSpeakerName("图片选择失败");
                    return;
                }
                Bundle bundle = new Bundle();
                // Uses the same "filePath" key the camera flow passes to its OCR screen.
                bundle.putString("filePath", filepath);
                AndroidUtil.gotoActivity(getContext(), OCRPicModifyActivity.class, bundle);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
