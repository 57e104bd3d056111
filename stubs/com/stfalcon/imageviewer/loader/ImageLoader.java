// Stand-in for StfalconImageViewer (not served by any registry here): fills a viewer page's ImageView with an image.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
