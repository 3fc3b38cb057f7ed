/* Stand-in for the skin-support library (skin.support): keeps and applies an ImageView's image. */
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

/**
 * Remembers the image resource of an ImageView (android:src or setImageResource) and sets it on
 * the view again on applySkin, from the active skin when it has one of the same name.
 */
public class SkinCompatImageHelper {

    private static final int INVALID_ID = 0;
    private static final int[] ATTRS = {android.R.attr.src};

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            srcResId = a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    /** Called by the view after its own setImageResource. */
    public void setImageResource(int resId) {
        srcResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (srcResId == INVALID_ID) {
            return;
        }
        Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), srcResId);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
