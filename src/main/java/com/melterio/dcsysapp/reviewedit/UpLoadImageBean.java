package com.melterio.dcsysapp.reviewedit;

import java.util.List;

/**
 * The URLs of uploaded images, in the order the files were sent.
 */
public class UpLoadImageBean {

    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
