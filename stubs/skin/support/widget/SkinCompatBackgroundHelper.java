/* Stand-in for the skin-support library (skin.support): keeps and applies a view's background. */
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/**
 * Remembers the background resource of a view (from its android:background attribute or from
 * setBackgroundResource) and sets it on the view again on applySkin, keeping the view's padding.
 * The drawable comes from the active skin when it has one of the same name (SkinCompatResources).
 * A colour or drawable that is not a resource is left alone.
 */
public class SkinCompatBackgroundHelper {

    private static final int INVALID_ID = 0;
    private static final int[] ATTRS = {android.R.attr.background};

    private final View view;
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    /** Called by the view after its own setBackgroundResource. */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId == INVALID_ID) {
            return;
        }
        Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
        if (drawable == null) {
            return;
        }
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
