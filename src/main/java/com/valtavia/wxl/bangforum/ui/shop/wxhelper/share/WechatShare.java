/*
 * Static shortcuts for sharing to WeChat chats, to Moments, or to a mini program. Each builder
 * method fills a fresh ShareParams with a title and the content fields that match its ShareType.
 * It then hands the params to shareToWechat or shareToWechatMoments, which pass them to the
 * WechatHelper singleton. Results come back through a SucceedAndFailedHandler that only logs
 * success or failure under TAG, so callers never see an outcome. No state is kept between calls.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.valtavia.wxl.bangforum.Apps;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.WechatHelper;
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.utils.SucceedAndFailedHandler;

import org.json.JSONObject;

public class    WechatShare {
    private static final String TAG = "WechatShareActivity";

    /**
     * Builds a ShareType.LINK share with a title, a URL and description text.
     */
    public static void shareLinkToWechat(String title,String linkUrl,String text){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        shareParams.setLinkUrl(linkUrl);
        shareParams.setText(text);
        shareParams.setShareType(ShareType.LINK);
        shareToWechat(shareParams);
    }

    public static void shareNetworkImageToWechat(String title,String networkImageUrl){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        shareParams.setNetworkImage(networkImageUrl);
        shareParams.setShareType(ShareType.NETWORK_IMAGE);
        shareToWechat(shareParams);
    }
    /**
     * Decodes the drawable resource into a Bitmap through the application's Resources before
     * sharing, so the id must name a decodable image resource.
     */
    public static void shareLocalImageToWechat(String title,int fromResourceId){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        Bitmap bitmap= BitmapFactory.decodeResource(Apps.getApp().getResources(),fromResourceId);
        shareParams.setLocalBitmap(bitmap);
        shareParams.setShareType(ShareType.LOCAL_IMAGE);
        shareToWechat(shareParams);
    }

    /**
     * Unlike shareLinkToWechat, this sets no description text for the Moments link.
     */
    public static void shareLinkToWechatMoments(String title,String linkUrl){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        shareParams.setLinkUrl(linkUrl);
        shareParams.setShareType(ShareType.LINK);
        shareToWechatMoments(shareParams);
    }
    public static void shareNetworkImageToWechatMoments(String title,String networkImageUrl){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        shareParams.setNetworkImage(networkImageUrl);
        shareParams.setShareType(ShareType.NETWORK_IMAGE);
        shareToWechatMoments(shareParams);
    }
    public static void shareLocalImageToWechatMoments(String title,int fromResourceId){
        ShareParams shareParams=new ShareParams();
        shareParams.setTitle(title);
        Bitmap bitmap= BitmapFactory.decodeResource(Apps.getApp().getResources(),fromResourceId);
        shareParams.setLocalBitmap(bitmap);
        shareParams.setShareType(ShareType.LOCAL_IMAGE);
        shareToWechatMoments(shareParams);
    }

    /**
     * Passes only the JSON description on to shareToWXMiniProgram.
     */
    public static void shareWXMiniProgramToWechat(JSONObject jsonObject,final int fromResourceId){
        shareToWXMiniProgram(jsonObject);
    }
    /**
     * Common exit for the Moments builders; the anonymous handler logs the result and reports
     * nothing back.
     */
    public static void shareToWechatMoments(ShareParams shareParams){
        WechatHelper.getInstance().shareWechatMoments(shareParams, new SucceedAndFailedHandler() {
            @Override
            public void onSuccess(Object o) {
                Log.i(TAG,"微信朋友圈分享成功");
            }

            @Override
            public void onFailure(int errorCode) {
                Log.i(TAG,"微信朋友圈分享失败");
            }
        });
    }

    /**
     * Common exit for the chat builders; it mirrors shareToWechatMoments but calls shareWechat.
     */
    public static void shareToWechat(ShareParams shareParams){
        WechatHelper.getInstance().shareWechat(shareParams, new SucceedAndFailedHandler() {
            @Override
            public void onSuccess(Object o) {
                Log.i(TAG,"微信对话分享成功");
            }

            @Override
            public void onFailure(int errorCode) {
                Log.i(TAG,"微信对话分享失败");
            }
        });
    }

    /**
     * Sends the raw JSON to WechatHelper.shareMiniProgram; its log messages are the same as those
     * for chat shares.
     */
    public static void shareToWXMiniProgram(JSONObject jsonObject){
        WechatHelper.getInstance().shareMiniProgram(jsonObject,new SucceedAndFailedHandler(){
            @Override
            public void onSuccess(Object o){
                Log.i(TAG,"微信对话分享成功");
            }

            @Override
            public void onFailure(int erroCode){
                Log.i(TAG,"微信对话分享失败");
            }
        });
    }
}
