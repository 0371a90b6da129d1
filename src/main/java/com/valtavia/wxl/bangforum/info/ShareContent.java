package com.valtavia.wxl.bangforum.info;

/**
 * What to share: a web page (type 1) with its title, description, picture and address.
 */
public class ShareContent {
    public String title;
    public String content;
    public String picUrl;
    public String url;
    public int type;
}
