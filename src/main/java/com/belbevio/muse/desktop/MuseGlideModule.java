/*
 * Configures Glide for the whole app: default request options, memory cache size, and an
 * OkHttp-based loader for URL images.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MuseGlideModule extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

    // Prefers RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4, for images without
    // alpha. Images appear without fade animation, and both original and transformed data go to
    // the disk cache.
    RequestOptions options = new RequestOptions()
        .format(DecodeFormat.PREFER_RGB_565)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL);

    builder.setDefaultRequestOptions(options);

    builder.setMemorySizeCalculator(new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(4));
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    OkHttpClient client = OkHttpProvider.createClient();
    // Replaces Glide's default loader for GlideUrl, so images are fetched with the client from
    // OkHttpProvider.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
  }
}
