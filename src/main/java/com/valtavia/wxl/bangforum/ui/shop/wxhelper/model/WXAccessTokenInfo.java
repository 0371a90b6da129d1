/*
 * Public fields named like snake_case keys hold a WeChat access-token reply.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.model;

/**
 * 微信Token相关
 */

public class WXAccessTokenInfo {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
