/* Stand-in for the skin-support library (skin.support): looks resources up in the active skin. */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/**
 * The active skin: the resources of a skin package, its package name and the strategy that loaded
 * it. An app resource is looked up in the skin under the same type and entry name (or the entry
 * name the strategy gives for it); when the skin has no such entry, or no skin is active, the
 * app's own resource is used.
 */
public final class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    /** Set as a whole, so a reader on another thread never sees half of a skin. */
    private static final class Skin {
        final Resources resources;
        final String packageName;
        final String skinName;
        final SkinCompatManager.SkinLoaderStrategy strategy;

        Skin(Resources resources, String packageName, String skinName,
             SkinCompatManager.SkinLoaderStrategy strategy) {
            this.resources = resources;
            this.packageName = packageName;
            this.skinName = skinName;
            this.strategy = strategy;
        }
    }

    private volatile Skin skin;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Makes the given skin package the active skin; called by a strategy that has loaded it. */
    public void setupSkin(Resources resources, String packageName, String skinName,
                          SkinCompatManager.SkinLoaderStrategy strategy) {
        if (resources == null || TextUtils.isEmpty(packageName)) {
            reset();
            return;
        }
        skin = new Skin(resources, packageName, skinName, strategy);
    }

    /** Back to the app's own resources. */
    public void reset() {
        skin = null;
    }

    public boolean isDefaultSkin() {
        return skin == null;
    }

    public String getSkinName() {
        Skin current = skin;
        return current == null ? "" : current.skinName;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Skin current = INSTANCE.skin;
        int target = INSTANCE.getTargetResId(context, current, resId);
        if (target != 0) {
            try {
                return current.resources.getDrawable(target, null);
            } catch (Resources.NotFoundException e) {
                // Falls through to the app's own drawable.
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        Skin current = INSTANCE.skin;
        int target = INSTANCE.getTargetResId(context, current, resId);
        if (target != 0) {
            try {
                return current.resources.getColorStateList(target, null);
            } catch (Resources.NotFoundException e) {
                // Falls through to the app's own colours.
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static int getColor(Context context, int resId) {
        Skin current = INSTANCE.skin;
        int target = INSTANCE.getTargetResId(context, current, resId);
        if (target != 0) {
            try {
                return current.resources.getColor(target, null);
            } catch (Resources.NotFoundException e) {
                // Falls through to the app's own colour.
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    /** The id of the skin's resource that replaces the app's resId, or 0 when there is none. */
    private int getTargetResId(Context context, Skin current, int resId) {
        if (current == null || resId == 0) {
            return 0;
        }
        try {
            Resources appResources = context.getResources();
            String entryName = null;
            if (current.strategy != null) {
                entryName = current.strategy.getTargetResourceEntryName(context, current.skinName, resId);
            }
            if (TextUtils.isEmpty(entryName)) {
                entryName = appResources.getResourceEntryName(resId);
            }
            String typeName = appResources.getResourceTypeName(resId);
            return current.resources.getIdentifier(entryName, typeName, current.packageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
