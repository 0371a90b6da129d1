package com.valtavia.wxl.bangforum.ui.shop.wxhelper.share;

/**
 * 微信分享类型
 */

public class ShareType {

    /**
     * 无效类型
     */
    public static final int UNKOWN=-1;


    /**
     * 链接的面板
     */
    public static final int LINK=0;


    /**
     * 网络图片
     */
    public static final int NETWORK_IMAGE=1;


    /**
     * 本地图片
     */
    public static final int LOCAL_IMAGE=2;

}
