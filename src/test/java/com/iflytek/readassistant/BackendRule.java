package com.iflytek.readassistant;

import com.iflytek.readassistant.stub.server.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in on a free localhost port for a test class and points the request
 * layer at it. Use as {@code @ClassRule public static BackendRule backend = new BackendRule();}.
 */
public final class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty(BackendServer.URL_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(BackendServer.URL_PROPERTY);
        server.stop();
    }
}
