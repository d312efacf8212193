package com.melterio.dcsysapp.reviewedit;

/**
 * A picked photo: the path of its compressed file.
 */
public class AddPhotoBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
