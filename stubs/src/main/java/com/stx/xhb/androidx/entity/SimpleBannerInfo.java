/*
 * Stand-in for XBanner (com.stx.xhb.androidx): a base for banner models. The app draws each page
 * itself in loadImage, so both values default to null.
 */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
