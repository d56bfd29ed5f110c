/*
 * Drives the user profile screen. refresh subscribes to user events and pushes the current user
 * info to the view, and later user state or data events repeat that push until destroy
 * unsubscribes. Changing the avatar runs from showPhotoOptions through PhotoPickerItemListener and
 * the permission callbacks to a camera or album activity. onActivityResult then turns that
 * activity's result into a file path and opens HeadPictureModifyActivity with it.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.account.UserDataChangeEvent;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 用户账号Presenter（BasePresenter）
 **/
public final class UserProfilePresenter extends BasePresenter<AccountManager, UserProfileView> implements UserProfileContract {

    @Override
    public final void refresh() {
        // registerIfNotRegistered stops repeated refresh calls from subscribing twice.
        EventBusManager.registerIfNotRegistered((Object) this, EventBusKeys.USER_EVENTS);
        this.updateProfileView();
    }


    @Override
    public final void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkConnected()) {
            // The logout confirmation is shown only when a network is available; the logout itself
            // happens later through logout.
            getView().showLogoutConfirm();
        } else {
            getView().setSpeakerName("网络未连接");
        }
    }

    @Override
    public final void logout() {
        model.logout();
    }

    @Override
    public final void modifyNickname(Context context) {
        UserInfo userInfo = UserSessionProvider.getInstance().getUserInfo();
        // The nickname comes from the session provider, not the model, and with no user the editor
        // is not opened.
        if (userInfo == null) {
            getView().setSpeakerName("登录后才能修改昵称");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", userInfo.getNickName());
            AndroidUtil.gotoActivity(context, NickNameModifyActivity.class, bundle);
        }
    }

    @Override
    public final void showPhotoOptions(final Context context) {
        List<CommonDialogItem> items = new ArrayList<>();
        CommonDialogItem takePhoto = new CommonDialogItem("拍照", R.drawable.ra_ic_state_mainpage_list_camera);
        CommonDialogItem photoLibrary = new CommonDialogItem("从手机相册中选择", R.drawable.ra_ic_state_mainpage_list_album);
        // Order matters: PhotoPickerItemListener treats index 0 as the camera and any other index
        // as the album.
        items.add(takePhoto);
        items.add(photoLibrary);
        CommonMoreDialog dialog = new CommonMoreDialog(context, DialogItemViewFactory.createItemViews(context, items));
        dialog.setListener(new PhotoPickerItemListener(this, context));
        dialog.show();
    }

    // Request code 1: camera capture, 100: album pick.
    @Override
    public final void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; the camera wrote its image to the cache path, so no data
        // Intent is read here.
        if (requestCode == 1 && resultCode == -1) {
            openHeadPictureModify(context, AvatarFileHelper.getUserProfileCachePath());
        }
        if (requestCode == 100 && resultCode == -1 && data != null) {
            String imagePath;
            try {
                Uri uri = data.getData();
                // The media store's _data column holds a file path when the provider exposes one.
                String[] proj = new String[]{"_data"};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    try {
                        // An empty cursor makes getString throw, and the catch below reports that
                        // as a failed pick.
                        cursor.moveToFirst();
                        imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    } finally {
                        cursor.close();
                    }
                } else {
                    imagePath = null;
                }
                if (imagePath == null && "content".equals(uri.getScheme())) {
                    // A content URI has no file path; its bytes are copied to the profile cache file.
                    imagePath = AvatarFileHelper.getUserProfileCachePath();
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        FileUtils.writeStream(new File(imagePath), in);
                    }
                }
                // Otherwise, for example with a file URI that gives no _data value, the URI's own
                // path is used.
                if (imagePath == null) {
                    imagePath = uri.getPath();
                }
            } catch (Exception e) {
                Logger.error("UserProfilePresenter", "onActivityResult()| error happened", e);
                // Any failure in the query or the copy stops here without opening the editor.
                getView().setSpeakerName("图片选择失败");
                return;
            }
            // An empty result is reported as a failed pick instead of opening the editor.
            if (StringUtils.isEmpty((CharSequence) imagePath)) {
                getView().setSpeakerName("图片选择失败");
            } else {
                openHeadPictureModify(context, imagePath);
            }
        }

    }

    /**
     * Receives events from the user event bus registered in refresh; user state and user data
     * changes both reload the view from the model, and other event types are ignored.
     */
    public final void onEventMainThread(EventBaseParam event) {
        if (event instanceof UserStateChangeEvent) {
            this.updateProfileView();
        } else if (event instanceof UserDataChangeEvent) {
            this.updateProfileView();
        }
    }

    @Override
    protected final UserProfileView createView() {
        // Supplies a view whose methods do nothing.
        return new NoOpProfileView();
    }

    private void updateProfileView() {
        UserInfo data = model.getUserInfo();
        // Missing user info is treated as logged out, so the screen is closed rather than shown
        // with empty data.
        if (data == null) {
            getView().closeOnLogout();
        } else {
            getView().setData(data);
        }
    }

    private static void openHeadPictureModify(Context context, String filePath) {
        Bundle bundle = new Bundle();
        // HeadPictureModifyActivity gets the image path under the key filePath, whether the image
        // came from the camera cache or the album.
        bundle.putString("filePath", filePath);
        AndroidUtil.gotoActivity(context, HeadPictureModifyActivity.class, bundle);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Pairs with the registration in refresh, so no further user events reach this presenter.
        EventBusManager.unregisterIfRegistered((Object) this, EventBusKeys.USER_EVENTS);
    }

    /**
     * 提示一条消息（同包的权限回调也可调用）
     */
    @Override
    public void showMessage(String message) {
        // TakePhotoPermissionCallback calls this when camera permission is denied.
        super.showMessage(message);
    }
}
