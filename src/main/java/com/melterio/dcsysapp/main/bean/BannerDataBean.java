package com.melterio.dcsysapp.main.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One banner page: its image and the route a tap opens.
 */
public class BannerDataBean extends SimpleBannerInfo {

    private String url;
    private String route;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
