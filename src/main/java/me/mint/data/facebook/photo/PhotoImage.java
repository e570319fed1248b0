/*
 * Holds a photo's ID together with the single image chosen for it, as built by
 * FacebookRepository.selectBestImage.
 */
package me.mint.data.facebook.photo;

import me.mint.facebook.api.model.FacebookImage;

public class PhotoImage {
    private final String photoId;
    private final FacebookImage image;

    public PhotoImage(String photoId, FacebookImage image) {
        this.photoId = photoId;
        this.image = image;
    }

    public String getPhotoId() {
        return photoId;
    }

    public FacebookImage getImage() {
        return image;
    }
}
