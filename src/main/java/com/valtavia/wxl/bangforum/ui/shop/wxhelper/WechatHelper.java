/*
 * Builds one WeChat API object on first use and sends the app's shares and results through it.
 * Each share becomes a WXMediaMessage (webpage, image or mini program) and goes to send, which
 * keeps the caller's handler as the one pending share until onShareResult ends it. Pay results
 * reach registered observers through notifyState. getInstance and getApi are synchronized, so the
 * singleton and the registered API are each built once.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtavia.library.BaseApp;
import com.valtavia.wxl.bangforum.qq.Util;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.observable.WechatObservable;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.observable.WechatObserver;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.share.ShareParams;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.share.ShareType;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.utils.SucceedAndFailedHandler;

import org.json.JSONObject;

/**
 * The WeChat API of the app, its observers (pay results) and the shares. WXPayEntryActivity
 * reports pay results through notifyState; WXEntryActivity reports share results through
 * onShareResult.
 */
public class WechatHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** Observer codes: pay success, pay failure or cancel. */
    public static final int PAY_SUCCESS = 166;
    public static final int PAY_FAIL = 167;
    /**
     * Edge in pixels of the square thumbnail on image shares; the image is scaled to 150 by 150
     * whatever its aspect.
     */
    private static final int THUMB_SIZE = 150;

    private static WechatHelper instance;
    private IWXAPI api;
    private final WechatObservable observable = new WechatObservable();
    /**
     * Handler of the one share waiting for a result. send sets it only after WeChat accepts the
     * request, and onShareResult clears it, so a share started before the last result arrives
     * replaces the earlier handler.
     */
    private SucceedAndFailedHandler shareHandler;

    public static synchronized WechatHelper getInstance() {
        if (instance == null) {
            instance = new WechatHelper();
        }
        return instance;
    }

    public synchronized IWXAPI getApi() {
        if (api == null) {
            // Built on first use with the application context, then registered under APP_ID once;
            // isAvailable and send both come through here, so any share also creates it.
            api = WXAPIFactory.createWXAPI(BaseApp.getApp(), APP_ID, false);
            api.registerApp(APP_ID);
        }
        return api;
    }

    public boolean isAvailable() {
        return getApi().isWXAppInstalled();
    }

    public void addWechatObserver(WechatObserver observer) {
        observable.addObserver(observer);
    }

    public void removeWechatObserver(WechatObserver observer) {
        observable.deleteObserver(observer);
    }

    /** Sends code (e.g. PAY_SUCCESS or PAY_FAIL) to every observer. */
    public void notifyState(int code) {
        observable.sendStateChange(code);
    }

    /** Ends the pending share with the BaseResp.errCode WeChat returned (0 is success). */
    public void onShareResult(int errCode) {
        // The handler is taken and cleared before it is called, so a handler that starts another
        // share keeps its new handler, and a second result for the same share finds null and is
        // ignored.
        SucceedAndFailedHandler handler = shareHandler;
        shareHandler = null;
        if (handler == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            handler.onSuccess(null);
        } else {
            handler.onFailure(errCode);
        }
    }

    public void shareWechat(ShareParams params, SucceedAndFailedHandler handler) {
        share(params, SendMessageToWX.Req.WXSceneSession, handler);
    }

    public void shareWechatMoments(ShareParams params, SucceedAndFailedHandler handler) {
        share(params, SendMessageToWX.Req.WXSceneTimeline, handler);
    }

    /** Keys: userName (the mini program id), path, webpageUrl (for old clients), title, description. */
    public void shareMiniProgram(JSONObject json, SucceedAndFailedHandler handler) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // optString gives "" for a missing key, so absent fields go out empty; mini programs are
        // sent only to a chat, never to Moments.
        program.userName = json.optString("userName");
        program.path = json.optString("path");
        program.webpageUrl = json.optString("webpageUrl");
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = json.optString("title");
        msg.description = json.optString("description");
        send(msg, SendMessageToWX.Req.WXSceneSession, handler);
    }

    private void share(ShareParams params, int scene, SucceedAndFailedHandler handler) {
        // Types other than the two image types, including the UNKOWN default, fall through to the
        // webpage branch.
        if (params.getShareType() == ShareType.NETWORK_IMAGE) {
            // The image is downloaded first, off the main thread.
            new Thread(() -> {
                // Runs on a new thread, and the result is posted back to the main looper so
                // sendImage and the handler run on the main thread; a null bitmap ends as
                // ERR_SENT_FAILED.
                Bitmap bitmap = Util.getbitmap(params.getNetworkImage());
                new Handler(Looper.getMainLooper()).post(
                        () -> sendImage(params.getTitle(), bitmap, scene, handler));
            }).start();
        } else if (params.getShareType() == ShareType.LOCAL_IMAGE) {
            sendImage(params.getTitle(), params.getLocalBitmap(), scene, handler);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = params.getLinkUrl();
            WXMediaMessage msg = new WXMediaMessage(page);
            msg.title = params.getTitle();
            msg.description = params.getText();
            send(msg, scene, handler);
        }
    }

    private void sendImage(String title, Bitmap bitmap, int scene, SucceedAndFailedHandler handler) {
        if (bitmap == null) {
            // Fails at once without storing the handler, so a later result cannot reach it.
            handler.onFailure(BaseResp.ErrCode.ERR_SENT_FAILED);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send(msg, scene, handler);
    }

    private void send(WXMediaMessage msg, int scene, SucceedAndFailedHandler handler) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "share" plus the current milliseconds; onShareResult does not check it.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A missing WeChat app or a refused sendReq fails at once with ERR_SENT_FAILED; the
        // handler is kept for a result only when the request went out.
        if (!isAvailable() || !getApi().sendReq(req)) {
            handler.onFailure(BaseResp.ErrCode.ERR_SENT_FAILED);
            return;
        }
        shareHandler = handler;
    }
}
