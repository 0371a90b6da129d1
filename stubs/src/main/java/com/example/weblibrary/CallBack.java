/* Plain stand-in for the customer-service chat SDK's callbacks (com.example.weblibrary.CallBack). */
package com.example.weblibrary;

public class CallBack {

    public interface InitCallback {
        void onInitSuccess();

        void onInitError(String error);
    }

    public interface ServiceCallback {
        void onQuitSuccess();

        void onQuitFailed();
    }

    public interface LoginCallback {
        void onLoadFinish();

        void onLoginSuccess(String visitorId);

        void onLoginError(String error);
    }

    public interface MessageCallback {
        void onNewMessage(String msg);

        void onUnreadMessageClear(String msg);
    }

    /** Told when the chat screen closes. */
    public interface ChatCallback {
        void onChatActivityFinished();
    }
}
