/*
 * Supplies the banner widget's image views and fills them: createImageView builds a focusable,
 * center-cropped view with rounded corners, and displayImage routes each banner path through
 * loadImage to the shared image loader or to a resource id. Every view made here posts a
 * FocusEvent on the default EventBus whenever its focus changes, so subscribers learn when a
 * banner item gains or loses focus.
 */
package com.belbevio.muse.desktop.feature.template;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.FocusEvent;
import com.belbevio.muse.desktop.ImageLoader;
import com.belbevio.muse.desktop.common.view.skin.SkinCompatRoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

import org.greenrobot.eventbus.EventBus;

public class BannerImageLoader implements ImageLoaderInterface  {
    ImageLoader imageLoader;

    /**
     * The Application argument is not used; the loader always comes from the ComponentProvider
     * singleton.
     */
    public BannerImageLoader(Application context){
        imageLoader= ComponentProvider.getInstance().getImageLoader();
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast expects a view made by createImageView; any other View type throws
        // ClassCastException.
        loadImage(context,path,(SkinCompatRoundedImageView)imageView);
    }

    @Override
    public View createImageView(Context context) {
        return createRoundedImageView(context);
    }
    public void loadImage(Context context, Object path, SkinCompatRoundedImageView imageView) {
        if (path instanceof String) {
            String filePath = (String) path;
            // A string containing "http" anywhere is loaded as a URL; any other string is read as
            // a local file path and decoded to a Bitmap first.
            if (filePath.contains("http")) {
                imageLoader.load(filePath).into(imageView);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                imageLoader.load(bitmap).into(imageView);
            }
        } else {
            // Any non-string path is unboxed as an Integer resource id; other types fail the cast.
            int resId = (int) path;
            imageView.setImageResource(resId);
        }
    }
    public SkinCompatRoundedImageView createRoundedImageView(Context context) {
            SkinCompatRoundedImageView view=new SkinCompatRoundedImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 8dp converted to pixels for the current screen density.
            view.setCornerRadius(DensityUtils.dp2px(context, 8.0F));
            view.setFocusable(true);
            view.setOnFocusChangeListener((v, hasFocus)->postFocusEvent(v,hasFocus));
            return view;
    }

    private static void postFocusEvent(View view, boolean hasFocus) {
        EventBus.getDefault().post(new FocusEvent(hasFocus));
    }
}
