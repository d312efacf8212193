package com.melterio.dcsysapp.reviewedit;

import java.util.List;

/**
 * /common/uploadImage: the URLs of the uploaded images, in the order they were sent.
 */
public class UpLoadImageBean {

    /**
     * One URL per image, in the order sent. The field name is the reply's key.
     */
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
