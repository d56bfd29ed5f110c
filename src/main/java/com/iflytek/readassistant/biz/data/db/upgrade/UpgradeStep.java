package com.iflytek.readassistant.biz.data.db.upgrade;

/**
 * The thread calls prepare and needsUpgrade in turn, then execute and cleanup only when
 * needsUpgrade returns true.
 */
public interface UpgradeStep {
    void prepare();
    
    void execute(org.a.a.a.a_2 db);
    
    boolean needsUpgrade(org.a.a.a.a_2 db, int version);
    
    void cleanup(org.a.a.a.a_2 db);
}
