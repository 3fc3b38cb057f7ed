package com.belbevio.muse.desktop;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * A Glide request made by ImageLoader (what Glide's generated API calls GlideRequest): the chain
 * methods the app adds keep this type, so they can be called one after another.
 */
public class ImageRequest<T> extends RequestBuilder<T> {

    ImageRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequest<T> load(String string) {
        return (ImageRequest<T>) super.load(string);
    }

    @Override
    public ImageRequest<T> load(File file) {
        return (ImageRequest<T>) super.load(file);
    }

    @Override
    public ImageRequest<T> load(Bitmap bitmap) {
        return (ImageRequest<T>) super.load(bitmap);
    }

    /**
     * Scales the image to fill the target and crops what is left over, as list covers are shown.
     */
    public ImageRequest<T> applyTransform() {
        return (ImageRequest<T>) centerCrop();
    }

    /**
     * List cover options: the decoded image is cached on disk with the source, and it is shown
     * without a fade.
     */
    public ImageRequest<T> applyOptions() {
        return (ImageRequest<T>) diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    }

    /**
     * Loads at width x height px instead of the target's size (used to preload at the size the
     * list shows).
     */
    public ImageRequest<T> resize(int width, int height) {
        return (ImageRequest<T>) override(width, height);
    }

    @Override
    public ImageRequest<T> clone() {
        return (ImageRequest<T>) super.clone();
    }
}
