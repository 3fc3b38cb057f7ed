package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatProgressBar;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * The layout inflater FragmentationConfig gives the skin library: the plain TextView, ImageView,
 * ProgressBar and RelativeLayout tags of the app's layouts become their skinnable versions, so
 * they take the skin's colours and drawables and follow a skin change. Other tags are left to
 * the activity's own inflation.
 */
public class DefaultAnimatorFactory implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            case "ProgressBar":
                return new SkinCompatProgressBar(context, attrs);
            case "RelativeLayout":
                return new SkinCompatRelativeLayout(context, attrs);
            default:
                return null;
        }
    }
}
