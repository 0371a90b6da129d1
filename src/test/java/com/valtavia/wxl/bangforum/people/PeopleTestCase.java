package com.valtavia.wxl.bangforum.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavia.wxl.bangforum.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;


/**
 * What the people, account and message tests share: another user who acts through the server's
 * own endpoints over HTTP (as their own app would), and reading what a screen shows.
 */
abstract class PeopleTestCase extends AppTestCase {

    /** A user logged in over HTTP with the code the server "sent": {token, uid, username}. */
    static final class Other {
        final String token;
        final int uid;
        final String name;

        Other(String phone) {
            post("", "/Account/yzm", json("mobile", phone, "type", 1));
            JsonObject d = post("", "/Account/yzm_login", json("mobile", phone, "yzm", SERVER.store().lastSmsCode(phone)))
                    .getAsJsonObject("data");
            token = d.get("token").getAsString();
            uid = d.get("uid").getAsInt();
            name = d.get("username").getAsString();
        }

        JsonObject call(String path, Object... kv) {
            JsonObject b = json(kv);
            b.addProperty("uid", uid);
            return post(token, path, b);
        }

        /** Publishes a thread in board 1 and returns its id. */
        int thread(String title) {
            JsonObject b = json("typeid", 1, "title", title);
            b.add("app_content", JsonParser.parseString("[{\"type\":1,\"value\":\"" + title + "\"}]"));
            b.addProperty("uid", uid);
            return post(token, "/Invitation/add_invitation", b).getAsJsonObject("data").get("id").getAsInt();
        }

        /** Comments on a thread and returns the comment id. */
        int comment(int thread, String text) {
            return call("/Comment/addComment", "type", 1, "invita_id", thread, "content", text, "source", 1)
                    .getAsJsonObject("data").get("id").getAsInt();
        }
    }

    static JsonObject post(String token, String path, JsonObject body) {
        try {
            body.addProperty("token", token);
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/app" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app and returns that user as the server sees them. */
    static Other me(String phone) {
        logIn(phone);
        return new Other(phone);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every text the view shows, in order (RecyclerView rows included once laid out). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the title bar's right action (TitleBar: back, title, right action, line). */
    static String clickRight(Activity a) {
        TextView right = (TextView) ((ViewGroup) a.findViewById(com.valtavia.wxl.bangforum.R.id.titleBar)).getChildAt(2);
        right.performClick();
        return right.getText().toString();
    }

    /** Taps a button of the app's dialogs, which ignore a tap within 500 ms of the last one. */
    static void tap(View button) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        button.performClick();
    }

    /** The showing dialog that holds the view (the loading dialog may have shown after it). */
    static Dialog dialogWith(int id) {
        return dialogWhere(d -> d.findViewById(id) != null);
    }

    /** The showing dialog whose texts include text (a dialog built in code, without ids). */
    static Dialog dialogWith(String text) {
        return dialogWhere(d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    private static Dialog dialogWhere(Predicate<Dialog> p) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && p.test(shown.get(i))) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
