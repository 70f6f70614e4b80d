package com.ck.location;

import net.OrderApi;
import orderserver.OrderServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the order server stand-in on 127.0.0.1 for a test and points the app's setting at it.
 */
public class OrderServerRule extends ExternalResource {

    public OrderServer server;

    @Override
    protected void before() throws Exception {
        server = OrderServer.start();
        System.setProperty(OrderApi.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(OrderApi.SERVER_PROPERTY);
    }
}
