/*
 * Wraps one list of image entries, each holding a single image string read through its getter.
 */
package com.melterio.dcsysapp.storeimagelist;

import java.util.List;

/**
 * One page of the restaurant's album.
 */
public class StoreImageBean {

    private List<ImageListBean> image_list;

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public static class ImageListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
