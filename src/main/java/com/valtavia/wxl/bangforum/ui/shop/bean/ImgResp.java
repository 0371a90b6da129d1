package com.valtavia.wxl.bangforum.ui.shop.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * An image or video of a goods banner (type 1 image, 2 video), or an uploaded review picture
 * (img_id from the upload, imgPath the local file).
 */
public class ImgResp extends SimpleBannerInfo implements Serializable {
    public String imgurl;
    public int type;
    public String img_id;
    public String imgPath;
}
