/*
 * A lazily created single instance, built under a class lock with a double check.
 * CrashHelperFactory calls getInstance before it creates its helper.
 */
package com.iflytek.readassistant.dependency.crash;

public class CrashHelperSingleton {
    private static CrashHelperSingleton sInstance = null;
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CrashHelperSingleton(){

    }

    public static CrashHelperSingleton getInstance(){
        if (sInstance == null){
            synchronized (CrashHelperSingleton.class){
                if (sInstance == null){
                    sInstance = new CrashHelperSingleton();
                }
            }
        }
        return sInstance;
    }
}
