/*
 * Runs interceptors queued by PermissionManager on the handler's thread. For message code 1000 it
 * takes the interceptor from the message object and calls init and then requestPermission. All
 * other codes are ignored.
 */
package com.iflytek.readassistant.dependency.permission.manager;

import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionInterceptor;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 处理添加权限请求消息的Handler
 *
 */
final class PermissionHandler extends Handler
{
	final PermissionManager manager;
	PermissionHandler(PermissionManager paramPermissionManager){
		this.manager = paramPermissionManager;
	}

	  @Override
	  public final void handleMessage(Message paramMessage)
	  {
	    super.handleMessage(paramMessage);
	    // 1000 matches PermissionManager.addRequestMessage.
	    switch (paramMessage.what)
	    {
	    default:
	      return;
	    case 1000:
	    		PermissionInterceptor interceptor = null;
	    	  try
	    	  {
	    	    interceptor = (PermissionInterceptor)paramMessage.obj;
	    	    Logger.d("PermissionManager", "handleAddRequest");
	    	    if (interceptor != null)
	    	    {
	    	      // init runs first so the interceptor is registered on the event bus before its
	    	      // request starts.
	    	      interceptor.init();
	    	      interceptor.requestPermission();
	    	      return;
	    	    }
	    	  }
	    	  catch (Exception localException)
	    	  {
	    	      // If init or requestPermission throws, destroy undoes the registration; a failed
	    	      // cast leaves interceptor null, so nothing is destroyed.
	    	      Logger.e("PermissionManager", "handleMessage error", localException);
	    	      if (interceptor != null)
	    	        interceptor.destroy();
	    	  }
	    }
	  }
}
