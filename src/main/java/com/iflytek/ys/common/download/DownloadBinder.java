package com.iflytek.ys.common.download;

import android.os.Binder;

/** 下载Binder */
public abstract class DownloadBinder extends Binder implements DownloadTaskListener
{
    
}
