/*
 * Plain stand-in for the customer-service chat SDK (com.example.weblibrary.Manager). The chat
 * service cannot be reached here: on the main thread, initSDK answers onInitError, loginService
 * onLoginError and quitService onQuitFailed, each with "customer-service chat is not available";
 * loadChatList has no messages to report; startChatActivity shows a toast saying the chat is not
 * available and then reports the chat closed. The config builders only store their values.
 */
package com.example.weblibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class Manager {

    static final String NOT_AVAILABLE = "customer-service chat is not available";

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class VP53Manager {
        private static final VP53Manager INSTANCE = new VP53Manager();
        private final ChatConfigManager chatConfig = new ChatConfigManager();
        private final Map<String, VisitorConfigManager> visitors = new HashMap<>();

        public static VP53Manager getInstance() {
            return INSTANCE;
        }

        public void initSDK(String appId, String arg, boolean debug, Context context, CallBack.InitCallback callback) {
            post(() -> callback.onInitError(NOT_AVAILABLE));
        }

        /** There is no push channel to register with. */
        public void registerPush(String token, String type) {
        }

        public void loginService(String visitorId, CallBack.LoginCallback callback) {
            post(() -> callback.onLoginError(NOT_AVAILABLE));
        }

        public void loadChatList(String visitorId, CallBack.MessageCallback callback) {
        }

        public void quitService(CallBack.ServiceCallback callback) {
            post(callback::onQuitFailed);
        }

        public void startChatActivity(String arg, String type, String extra, Activity activity, Object options,
                CallBack.ChatCallback callback) {
            Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
            if (callback != null) post(callback::onChatActivityFinished);
        }

        public ChatConfigManager getChatConfigManager() {
            return chatConfig;
        }

        public VisitorConfigManager getVisitorConfigManager(String arg, String visitorId) {
            return visitors.computeIfAbsent(arg + "/" + visitorId, k -> new VisitorConfigManager());
        }
    }

    /** Chat-screen look; values are stored by setter name. */
    public static class ChatConfigManager {
        final Map<String, Object> values = new HashMap<>();

        private ChatConfigManager set(String name, Object v) {
            values.put(name, v);
            return this;
        }

        public ChatConfigManager setStatusBarColor(int color) { return set("statusBarColor", color); }
        public ChatConfigManager setTitleBackImage(int res) { return set("titleBackImage", res); }
        public ChatConfigManager setTitleBackgroundColor(int color) { return set("titleBackgroundColor", color); }
        public ChatConfigManager setTitleTheme(Bean.TitleTheme theme) { return set("titleTheme", theme); }
        public ChatConfigManager setTitleElevationHeight(int height) { return set("titleElevationHeight", height); }
        public ChatConfigManager setSystemTipsBackgroundColor(int color) { return set("systemTipsBackgroundColor", color); }
        public ChatConfigManager setSystemTipsTextColor(int color) { return set("systemTipsTextColor", color); }
        public ChatConfigManager setRightChatBubbleBackgroundColor(int color) { return set("rightChatBubbleBackgroundColor", color); }
        public ChatConfigManager setRightChatTextColor(int color) { return set("rightChatTextColor", color); }
        public ChatConfigManager setRightChatBubbleRadius(double radius) { return set("rightChatBubbleRadius", radius); }
        public ChatConfigManager setLeftChatBubbleBackgroundColor(int color) { return set("leftChatBubbleBackgroundColor", color); }
        public ChatConfigManager setLeftChatTextColor(int color) { return set("leftChatTextColor", color); }
        public ChatConfigManager setLeftChatBubbleRadius(double radius) { return set("leftChatBubbleRadius", radius); }
        public ChatConfigManager setRefreshingHeaderText(String text) { return set("refreshingHeaderText", text); }
        public ChatConfigManager setRefreshingHeaderTextColor(int color) { return set("refreshingHeaderTextColor", color); }

        /** No chat screen exists to take the values. */
        public void apply() {
        }
    }

    /** Visitor details for one visitor; values are stored by setter name. */
    public static class VisitorConfigManager {
        final Map<String, String> values = new HashMap<>();

        private VisitorConfigManager set(String name, String v) {
            values.put(name, v);
            return this;
        }

        public VisitorConfigManager setCustomName(String v) { return set("customName", v); }
        public VisitorConfigManager setPhone(String v) { return set("phone", v); }
        public VisitorConfigManager setEmail(String v) { return set("email", v); }
        public VisitorConfigManager setQq(String v) { return set("qq", v); }
        public VisitorConfigManager setWechat(String v) { return set("wechat", v); }
        public VisitorConfigManager setNotes(String v) { return set("notes", v); }
        public VisitorConfigManager setCompany(String v) { return set("company", v); }
        public VisitorConfigManager setAddress(String v) { return set("address", v); }
        public VisitorConfigManager setCustomId(String v) { return set("customId", v); }
        public VisitorConfigManager setCustomInfo(String v) { return set("customInfo", v); }

        /** No chat service exists to send the details to. */
        public void apply() {
        }
    }
}
