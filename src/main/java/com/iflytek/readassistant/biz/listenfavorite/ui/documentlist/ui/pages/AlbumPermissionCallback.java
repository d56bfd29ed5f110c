/*
 * Opens the system image picker once read-storage access is granted, or reports the denial through
 * the fragment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionCallback;

/**
 * 打开相册监听器
 */
final class AlbumPermissionCallback implements ReadStoragePermissionCallback {

    final AddArticleClickListener listener;

    AlbumPermissionCallback(AddArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGranted() {
        Intent getAlbum;
        getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");
        // The picker result comes back to AddArticleFragment.onActivityResult under this request
        // code 100.
        listener.fragment.startActivityForResult(getAlbum, 100);
    }

    @Override
    public final void onDenied() {
        listener.fragment.setSpeakerName("未获取到打开系统相册权限");
    }
}
