/*
 * Describes one banner image. It is either remote, with a URL or a slider, or local, with a
 * resource id, and the constructor used decides which.
 */
package com.valnelio.pawsket.ui.base;

import android.text.TextUtils;

import com.valnelio.pawsket.data.model.Slider;

public class BannerItem {

    private boolean remote;
    private String imageUrl;
    private Slider slider;
    private int imageResId;

    public BannerItem(Slider slider) {
        this.slider = slider;
        remote = true;
    }

    public int getImageResId() {
        return imageResId;
    }

    /**
     * For remote items a slider's main image takes priority; otherwise a missing URL becomes an
     * empty string instead of null, which is also what local items return.
     */
    public String getImageUrl() {
        if(remote && slider != null)
            return slider.getMainImage();
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public BannerItem(String imageUrl) {
        this.imageUrl = imageUrl;
        remote = true;
    }

    public BannerItem(int imageResId) {
        remote = false;
        this.imageResId = imageResId;
    }

    public boolean isRemote() {
        return remote;
    }
}
