/*
 * Lazily creates one HotExpressModelImpl and returns it as HotExpressModel; the volatile field and
 * double-checked locking let concurrent first callers share a single instance.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

public class HotExpressServiceHolder {
    public static HotExpressModel getInstance(){
        if(null==instance){
            synchronized (HotExpressServiceHolder.class){
                if(null==instance){
                    instance=new HotExpressModelImpl();
                }
            }
        }
        return instance;
    }
    private static volatile HotExpressModel instance;
}
