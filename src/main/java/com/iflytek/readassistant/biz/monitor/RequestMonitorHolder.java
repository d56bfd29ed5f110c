/*
 * Holds the single RequestMonitor, created when this class initializes.
 */
package com.iflytek.readassistant.biz.monitor;

final class RequestMonitorHolder {
    static RequestMonitor instance = new RequestMonitor();
}
