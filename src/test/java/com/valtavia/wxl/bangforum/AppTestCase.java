package com.valtavia.wxl.bangforum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ForumServer;

/**
 * What the app's tests share: the stand-in server on 127.0.0.1 that the app is pointed at through
 * Config's setting (started once, before Config is first read), a fresh process for each test,
 * and a bounded wait that runs the main looper until the screen shows what a test expects.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final ForumServer SERVER;

    static {
        try {
            SERVER = ForumServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("forum.api.host", SERVER.baseUrl());
        System.setProperty("forum.h5.host", SERVER.baseUrl());
    }

    /**
     * Robolectric creates the Application anew for each test in the same class loader; Glide's
     * one-time view tag, which Apps sets in onCreate as a process start does, is cleared first.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** Runs the main looper (and its delayed tasks, 100 ms at a time) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("the screen did not reach the expected state in time");
    }
}
