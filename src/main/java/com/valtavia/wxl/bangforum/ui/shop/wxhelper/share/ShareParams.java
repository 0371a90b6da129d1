/*
 * Plain holder of one share's inputs, read by WechatHelper.share.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.share;

import android.graphics.Bitmap;

/**
 * What to share to WeChat: a link (title, text, linkUrl), a network image or a local bitmap, as
 * shareType (ShareType) says.
 */
public class ShareParams {
    private String title;
    private String text;
    private String linkUrl;
    /**
     * Address of the image to download; read only when the type is NETWORK_IMAGE.
     */
    private String networkImage;
    /**
     * Read only when the type is LOCAL_IMAGE; a null bitmap makes the share fail with
     * ERR_SENT_FAILED.
     */
    private Bitmap localBitmap;
    /**
     * Starts as ShareType.UNKOWN; WechatHelper.share treats that, like any type other than the two
     * image types, as a webpage share of linkUrl with title and text.
     */
    private int shareType = ShareType.UNKOWN;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNetworkImage() {
        return networkImage;
    }

    public void setNetworkImage(String networkImage) {
        this.networkImage = networkImage;
    }

    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public void setLocalBitmap(Bitmap localBitmap) {
        this.localBitmap = localBitmap;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
