package com.melterio.dcsysapp.reviewedit;

/** A picked photo to upload: its local (compressed) path. */
public class AddPhotoBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
