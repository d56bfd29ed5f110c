/*
 * States passed to BgMusicAdapter.refreshDownloadState for a music download.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

/**
 * description:后台音乐下载状态
 */
public enum BgMusicDownloadState {
    START_DOWNLOAD,
    END_DOWNLOAD,
    ERROR
}
