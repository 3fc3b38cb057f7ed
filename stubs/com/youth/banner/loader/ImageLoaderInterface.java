package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Stands in for the banner library's (com.youth.banner, youth5201314/banner 1.4) image loader
 * interface, which is not served: the banner asks it for one view per image and then to show the
 * image (a URL, a file path or a resource id) in that view.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
