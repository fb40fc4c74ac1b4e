/*
 * Shared JUnit lifecycle for the app tests. Each test finds the server from TestSupport in its
 * server field, and teardown resets global state so that one test's activities or server changes
 * cannot leak into the next.
 */
package com.lorsalin.pptphone;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Base of the app's tests: points the app at the stand-in server before each test; after it,
 * closes the activities built through {@link TestSupport} and sets the server again (a test may
 * have pointed the app at a stopped server or a closed port).
 */
public abstract class AppTestCase {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = TestSupport.server();
    }

    @After
    public void closeActivities() {
        TestSupport.closeAll();
        TestSupport.server();
    }
}
