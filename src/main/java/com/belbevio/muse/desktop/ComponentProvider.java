package com.belbevio.muse.desktop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Process-wide image loading: the application's ImageLoader and the drawables shown while an
 * image loads (placeholder) and when it fails (error). Made on first use from the application
 * context that ContextHelper holds. The callers name the loader in several ways (getImageLoader,
 * getRequestManager, getComponent, ...); all give the same ImageLoader.
 */
public final class ComponentProvider {

    private static final int PLACEHOLDER_COLOR = 0x33FFFFFF;
    private static final int ERROR_COLOR = 0x22FFFFFF;

    private static volatile ComponentProvider instance;

    private final Context context;
    private ImageLoader imageLoader;

    private ComponentProvider(Context context) {
        this.context = context;
    }

    public static ComponentProvider getInstance() {
        if (instance == null) {
            synchronized (ComponentProvider.class) {
                if (instance == null) {
                    Context context = ContextHelper.getContext();
                    if (context == null) {
                        throw new IllegalStateException("ComponentProvider used before ContextHelper.init");
                    }
                    instance = new ComponentProvider(context);
                }
            }
        }
        return instance;
    }

    public static ComponentProvider get() {
        return getInstance();
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.forApplication(context);
        }
        return imageLoader;
    }

    public ImageLoader getRequestManager() {
        return getImageLoader();
    }

    public ImageLoader getComponent() {
        return getImageLoader();
    }

    public ImageLoader imageLoader() {
        return getImageLoader();
    }

    public ImageLoader getImageRequests() {
        return getImageLoader();
    }

    /** The loader the list preloaders fetch with. */
    public ImageLoader getDataSource() {
        return getImageLoader();
    }

    public ImageLoader getRepository() {
        return getImageLoader();
    }

    /** Shown while an image loads; a new drawable each time, as one drawable serves one view. */
    public Drawable getPlaceholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    public Drawable getDefaultImage() {
        return getPlaceholder();
    }

    /** Shown when an image cannot be loaded; a new drawable each time. */
    public Drawable getErrorImage() {
        return new ColorDrawable(ERROR_COLOR);
    }

    public Drawable getFallbackImage() {
        return getErrorImage();
    }
}
