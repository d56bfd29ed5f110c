/*
 * One migration unit. UpgradeThread calls prepare, then needsUpgrade, and only if that is true,
 * execute followed by cleanup.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

public interface UpgradeStep {
    void prepare();
    
    void execute(org.greenrobot.greendao.database.Database db);
    
    boolean needsUpgrade(org.greenrobot.greendao.database.Database db, int version);
    
    void cleanup(org.greenrobot.greendao.database.Database db);
}
