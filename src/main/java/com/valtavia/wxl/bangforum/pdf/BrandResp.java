package com.valtavia.wxl.bangforum.pdf;

/**
 * An id/title item: a brand in the local file store, a refund reason or type, a courier. Wheel
 * pickers show toString(), the title.
 */
public class BrandResp extends ProBean {
    private int id;
    private int uid;
    private String title;
    private String imgurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public String toString() {
        return title;
    }
}
