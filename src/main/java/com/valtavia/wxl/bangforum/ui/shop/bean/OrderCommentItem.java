package com.valtavia.wxl.bangforum.ui.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One bought product to review: what was bought (p*), the rating (commentType 0 none, 1 good,
 * 2 middle, 3 bad), the text and the uploaded pictures.
 */
public class OrderCommentItem implements Serializable {
    public int orderId;
    public int returnId;
    public int pId;
    public String pTitle;
    public String pImgUrl;
    public double pPrice;
    public int pCount;
    public int commentType;
    public String commentRemark = "";
    public ArrayList<ImgResp> imgList = new ArrayList<>();

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setReturnId(int returnId) {
        this.returnId = returnId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    public void setpImgUrl(String pImgUrl) {
        this.pImgUrl = pImgUrl;
    }

    public void setpPrice(double pPrice) {
        this.pPrice = pPrice;
    }

    public void setpCount(int pCount) {
        this.pCount = pCount;
    }

    public void addImgItem(ImgResp img) {
        imgList.add(img);
    }

    /** The uploaded picture ids, comma-separated, as the review request sends them. */
    public String getImgIds() {
        StringBuilder ids = new StringBuilder();
        for (ImgResp img : imgList) {
            if (ids.length() > 0) ids.append(',');
            ids.append(img.img_id);
        }
        return ids.toString();
    }
}
