/* Stand-in for XBanner's SimpleBannerInfo (com.github.xiaohaibin:XBanner, not served on Maven Central):
   the base type of banner items. */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();

    public String getXBannerTitle() { return null; }
}
