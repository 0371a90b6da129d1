/* Stand-in for XBanner (com.stx.xhb.androidx): what a banner model can tell about itself. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
