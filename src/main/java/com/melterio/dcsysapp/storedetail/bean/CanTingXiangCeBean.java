/*
 * Wraps a list of album entries, each holding one image value; the list and its entries are only
 * read.
 */
package com.melterio.dcsysapp.storedetail.bean;

import java.util.List;

/**
 * The first photos of the restaurant's album.
 */
public class CanTingXiangCeBean {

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
