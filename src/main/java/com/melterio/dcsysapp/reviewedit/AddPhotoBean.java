package com.melterio.dcsysapp.reviewedit;

/**
 * A picked photo's local file path, to be uploaded.
 */
public class AddPhotoBean {

    /**
     * The picked photo's local file path, not a URL.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
