/* Stand-in for the skin-support library (skin.support): keeps and applies a TextView's colours. */
package skin.support.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

/**
 * Remembers the text colour and hint colour resources of a TextView (from android:textColor,
 * android:textColorHint or its text appearance) and sets them on the view again on applySkin,
 * from the active skin when it has colours of the same names.
 * Literal colours are left alone.
 */
public class SkinCompatTextHelper {

    private static final int INVALID_ID = 0;
    private static final int[] ATTRS = {android.R.attr.textAppearance};
    private static final int[] APPEARANCE_ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint};

    private final TextView view;
    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        int appearance = a.getResourceId(0, INVALID_ID);
        a.recycle();
        if (appearance != INVALID_ID) {
            readColors(view.getContext().obtainStyledAttributes(appearance, APPEARANCE_ATTRS));
        }
        // Colours set on the view itself win over those of its text appearance.
        readColors(view.getContext().obtainStyledAttributes(attrs, APPEARANCE_ATTRS, defStyleAttr, 0));
        applySkin();
    }

    /** Called by the view after its own setTextAppearance. */
    public void onSetTextAppearance(int resId) {
        readColors(view.getContext().obtainStyledAttributes(resId, APPEARANCE_ATTRS));
        applySkin();
    }

    private void readColors(TypedArray a) {
        try {
            int color = a.getResourceId(0, INVALID_ID);
            if (color != INVALID_ID) {
                textColorResId = color;
            }
            int hint = a.getResourceId(1, INVALID_ID);
            if (hint != INVALID_ID) {
                textColorHintResId = hint;
            }
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (textColorResId != INVALID_ID) {
            ColorStateList colors = SkinCompatResources.getColorStateList(view.getContext(), textColorResId);
            if (colors != null) {
                view.setTextColor(colors);
            }
        }
        if (textColorHintResId != INVALID_ID) {
            ColorStateList colors = SkinCompatResources.getColorStateList(view.getContext(), textColorHintResId);
            if (colors != null) {
                view.setHintTextColor(colors);
            }
        }
    }
}
