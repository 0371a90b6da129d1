package com.valtavia.wxl.bangforum.info;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * A shop banner slide; url is the target (a section, post or goods id, or a web address, by linktype).
 */
public class BannerInfo extends SimpleBannerInfo {
    public String imgurl;
    public String title;
    public String url;
    public int linktype;
}
