package com.veldaro.sdk.core;

import android.app.Application;
import android.content.Context;

/**
 * The host application's hooks into the SDK modules, under the names the host calls:
 * {@code a(Application)} from onCreate, {@code a(Context)} from attachBaseContext and {@code a()}.
 */
public final class a_2 {

    public static void a(Application application) {
        ModuleApplicationLoader.dispatchApplicationCreate(application);
    }

    public static void a(Context context) {
        ModuleApplicationLoader.dispatchAttachBaseContext(context);
    }

    public static void a() {
        ModuleApplicationLoader.instantiateInvokers();
    }
}
