/* Stand-in for the Fragmentation library: the activity that hosts the fragment stack. */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An AppCompatActivity whose pages are SupportFragments on its FragmentManager. The back key goes
 * to the top visible page (its child pages first); when none consumes it, onBackPressedSupport
 * pops the last started page, or finishes the activity when only roots are left.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator;

    @Override
    public void onBackPressed() {
        if (!FragmentStack.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Back that no page consumed. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentStack.pop(fm);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** The default animations of the pages; pages may give their own. None unless overridden. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
            if (fragmentAnimator == null) {
                fragmentAnimator = new FragmentAnimator();
            }
        }
        return fragmentAnimator;
    }

    /** Shows the first page in a container, without animation and off the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment,
                                 boolean addToBackStack, boolean allowAnim) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment,
                addToBackStack, allowAnim);
    }

    /** Starts a page above the top page. */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top == null) {
            Fragmentation.getInstance().report(new IllegalStateException(
                    "start " + toFragment.getClass().getName() + " without a root page"));
            return;
        }
        FragmentStack.start((androidx.fragment.app.Fragment) top, toFragment);
    }

    /** Pops the last started page. */
    public void pop() {
        FragmentStack.pop(getSupportFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** The last added page of this class on the activity's stack, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    /** The last added page that is not hidden, or null. */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }

    /** Runs the action on the main thread, after the page transactions already queued. */
    public void post(Runnable runnable) {
        FragmentStack.post(runnable);
    }
}
