/* Stand-in for the Fragmentation library: what the stack needs from a page it starts or pops. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page of the fragment stack. Implemented by SupportFragment, so every ISupportFragment is an
 * androidx Fragment.
 */
public interface ISupportFragment {

    /** Returns true when the page consumed the back key. */
    boolean onBackPressed();

    /** True between onSupportVisible and onSupportInvisible. */
    boolean isSupportVisible();

    /** The animations used when this page is started and popped. */
    FragmentAnimator getFragmentAnimator();

    /** Receives what a page started with startForResult set before it was popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
