package com.valtavia.wxl.bangforum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.LoginActivity;
import com.wt.weiutils.utils.HttpUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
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

    /** Starts the server in the test's class loader before Robolectric creates the Application. */
    @BeforeClass
    public static void startServer() {
        SERVER.port();
    }

    /**
     * Robolectric creates the Application anew for each test in the same class loader; Glide's
     * one-time view tag, which Apps sets in onCreate as a process start does, is cleared after
     * each test so that the next one starts like a new process.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** Lets the screen's requests still in flight answer within this test, not the next one. */
    @After
    public void answerPendingRequests() throws ReflectiveOperationException {
        Field f = HttpUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(HttpUtil.getInstance())).dispatcher();
        for (int i = 0; i < 3; i++) {
            waitUntil(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in as a user does on the app's own code-login screen (LoginActivity, where the phone
     * login lands when one-tap login is not available): phone, "获取验证码", the code the server
     * "sent", the agreement tick, "登录". Returns the screen, finished once the token is stored.
     */
    public static LoginActivity logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editMobile)).setText(phone);
        login.findViewById(R.id.text_get_code).performClick();
        waitUntil(() -> SERVER.store().lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.textLoginCode)).setText(SERVER.store().lastSmsCode(phone));
        login.findViewById(R.id.image_check).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> !Share.Companion.getToken(login).isEmpty());
        return login;
    }

    /**
     * Taps a view as a finger does: a touch at its centre on the screen, given to its window, so it
     * reaches the view only where the view shows there, uncovered. The window is drawn first, as the
     * screen shows it (laid out first, as a frame is before a finger can see it), which also settles
     * what moves frame by frame (a pager's scroll).
     */
    public static void tapOnScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn across the middle of a view from one share of its width to another, on its window; then frames. */
    public static void dragOnScreen(View v, float from, float to) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action,
                    at[0] + v.getWidth() * (from + (to - from) * i / 5), at[1] + v.getHeight() / 2f, 0));
        }
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) { // the host draws no frames: these carry a page that settles to its place
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            root.draw(frame);
        }
    }

    /** A JSON object of key, value pairs: numbers stay numbers, anything else becomes its text. */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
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
        fail("the screen did not reach the expected state in time; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
