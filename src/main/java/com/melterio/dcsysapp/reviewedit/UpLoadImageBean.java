package com.melterio.dcsysapp.reviewedit;

import java.util.List;

/** Reply of /common/uploadImage: the URLs of the stored files, in upload order. */
public class UpLoadImageBean {
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
