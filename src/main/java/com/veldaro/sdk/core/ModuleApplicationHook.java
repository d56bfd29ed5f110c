/*
 * Hook a module implements to learn of Application creation and base context attachment.
 */
package com.veldaro.sdk.core;

import android.app.Application;
import android.content.Context;

public interface ModuleApplicationHook {

    void onApplicationCreate(Application application);

    void onAttachBaseContext(Context context);
}
