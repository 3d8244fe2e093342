/*
 * Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx, JitPack xiaohaibin/XBanner, not served):
 * an item of a banner.
 */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
