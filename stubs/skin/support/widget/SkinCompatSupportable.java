/* Stand-in for the skin-support library (skin.support): a view that can apply the skin again. */
package skin.support.widget;

/**
 * Implemented by views that keep the resource ids they were given, so applySkin can load those
 * resources again and show them.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
