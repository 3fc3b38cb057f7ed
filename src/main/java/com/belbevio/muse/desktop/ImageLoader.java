package com.belbevio.muse.desktop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide request manager (what Glide's generated API calls GlideRequests): the requests
 * it makes are ImageRequests. ComponentProvider keeps the one that lives as long as the
 * application.
 */
public class ImageLoader extends RequestManager {

    public ImageLoader(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * A loader bound to the application: its requests run until the process ends.
     */
    public static ImageLoader forApplication(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new ImageLoader(Glide.get(app), new ApplicationLifecycle(), new NoDescendants(), app);
    }

    /**
     * Fetches the image at url into Glide's caches without showing it, so a later load of the same
     * url is served from the cache.
     */
    public static void loadImage(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    @Override
    public <R> ImageRequest<R> as(Class<R> resourceClass) {
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequest<Drawable> load(String string) {
        return (ImageRequest<Drawable>) super.load(string);
    }

    @Override
    public ImageRequest<Drawable> load(File file) {
        return (ImageRequest<Drawable>) super.load(file);
    }

    @Override
    public ImageRequest<Drawable> load(Bitmap bitmap) {
        return (ImageRequest<Drawable>) super.load(bitmap);
    }

    /** The application's lifecycle: started from the first listener on, never stopped. */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
            // Nothing is kept, so there is nothing to remove.
        }
    }

    /** The application's loader has no child loaders. */
    private static final class NoDescendants implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
