/*
 * Translates a requested voice role into another role name, using a table read from settings or,
 * when nothing is stored, a two-entry built-in table. The manager is a lazily created singleton,
 * and setRoleMap replaces the table and persists its text so that the next instance loads it.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色转换
 *
 */
public class DripRoleMapManager {
    private static DripRoleMapManager instance;
    private final Map<String, String> roleMap;

    private DripRoleMapManager() {
        // With no stored text, parseRoleMap returns null and the built-in table is used; a stored
        // empty string gives an empty table instead.
        String rolesStr = SettingsStore.getStore("FLYSETTING").getString("setting_drip_role_map");
        Map<String, String> map = parseRoleMap(rolesStr);
        if (map == null) {
            map = new HashMap<String, String>();
            map.put("Steve_CE", "pe_Steve");
            map.put("Steve", "pe_Steve");
        }
        roleMap = map;
    }

    public static DripRoleMapManager getInstance() {
        if (instance == null) {
            synchronized (DripRoleMapManager.class) {
                if (instance == null) {
                    instance = new DripRoleMapManager();
                }
            }
        }
        return instance;
    }

    public synchronized final String getRole(String roleGrpc) {
        // Returns null for an unknown role; the worker then keeps the role it was given.
        return roleMap.get(roleGrpc);
    }

    public synchronized final void setRoleMap(String rolesStr) {
        Logger.debug("DripRoleMapManager", "setRoleMap()| roleMapStr= " + rolesStr);
        roleMap.clear();
        roleMap.putAll(parseRoleMap(rolesStr));

        SettingsStore.getStore("FLYSETTING").putString("setting_drip_role_map", rolesStr);
    }

    /**
     * The format is name:mapped pairs separated by ';', e.g. "a:b;c:d" gives a→b and c→d; a pair
     * without ':' is skipped, and "a:b:c" keeps only a→b.
     */
    private static Map<String, String> parseRoleMap(String rolesStr) {
        Map<String, String> map = null;
        if (rolesStr != null) {
            map = new HashMap<String, String>();
            String[] rs = rolesStr.split(";");
            for (String kv : rs) {
                String[] kav = kv.split(":");
                if (kav.length >= 2) {
                    map.put(kav[0], kav[1]);
                }
            }
        }
        return map;
    }
}
