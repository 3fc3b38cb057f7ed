/* Stand-in for the skin-support library (skin.support): makes skinnable views for layout tags. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Asked by the skin library's layout factory for every tag an activity inflates: returns a view
 * that follows the skin for the tags it knows, or null to leave the tag to the next inflater and
 * then to the activity's own inflation.
 */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
