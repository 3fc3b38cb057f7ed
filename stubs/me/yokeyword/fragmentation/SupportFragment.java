/* Stand-in for the Fragmentation library: a page of the fragment stack. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An androidx Fragment that starts and pops pages in its own container (start, startForResult,
 * pop, popTo), hosts child pages (loadRootFragment), and reports when it becomes visible to the
 * user: onSupportVisible / onSupportInvisible as it is resumed, paused, shown or hidden (a child
 * is visible only while its parent is), onLazyInitView once before the first onSupportVisible,
 * and onEnterAnimationEnd once after its first enter animation (or right after
 * onActivityCreated when it has none).
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /** Activity codes: what a started page returns unless it sets another. */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    private static final String KEY_REQUEST_CODE = "fragmentation_request_code";
    private static final String KEY_STARTER_TAG = "fragmentation_starter_tag";
    private static final String KEY_RESULT_CODE = "fragmentation_result_code";
    private static final String KEY_RESULT_DATA = "fragmentation_result_data";

    /** The activity this page is attached to, set in onAttach. */
    protected FragmentActivity hostActivity;

    private FragmentAnimator fragmentAnimator;
    private Bundle savedState;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterAnimationRunning;
    private boolean enterAnimationEnded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateAnimation runs in the same transaction, before this posted check.
        post(() -> {
            if (!enterAnimationRunning) {
                notifyEnterAnimationEnd();
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter || nextAnim == 0 || enterAnimationEnded || getContext() == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation;
        try {
            animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
        } catch (RuntimeException notAnAnimation) {
            // An animator resource: the FragmentManager runs it, the posted check ends the wait.
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        enterAnimationRunning = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                notifyEnterAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deliverResultIfPopped();
    }

    /** Called once, just before the first onSupportVisible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called once, when the page's first enter animation has ended. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** The page became visible to the user. */
    public void onSupportVisible() {
    }

    /** The page stopped being visible to the user. */
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Return true to consume the back key; false lets the activity pop the stack. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The animations of this page's start and pop. By default the host activity's, when it is a
     * SupportActivity.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        if (hostActivity instanceof SupportActivity) {
            return ((SupportActivity) hostActivity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
            if (fragmentAnimator == null) {
                fragmentAnimator = new FragmentAnimator();
            }
        }
        return fragmentAnimator;
    }

    /** Puts the page above this one in the same container. */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(this, toFragment);
    }

    /**
     * Like start; when the started page is popped, this page's onFragmentResult gets the request
     * code with what the page passed to setFragmentResult (RESULT_CANCELED and null if nothing).
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment target = (Fragment) toFragment;
        Bundle args = target.getArguments();
        if (args == null) {
            args = new Bundle();
            target.setArguments(args);
        }
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_STARTER_TAG, getTag());
        FragmentStack.start(this, toFragment);
    }

    /** Sets what the page that started this one with startForResult receives after the pop. */
    public void setFragmentResult(int resultCode, Bundle data) {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        args.putInt(KEY_RESULT_CODE, resultCode);
        args.putBundle(KEY_RESULT_DATA, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Pops the last started page of this page's container. */
    public void pop() {
        FragmentStack.pop(getParentFragmentManager());
    }

    /** Pops the pages above the last page of the target class, and it too when asked. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** Adds a child page to one of this page's containers. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment,
                                 boolean addToBackStack, boolean allowAnim) {
        FragmentStack.loadRoot(getChildFragmentManager(), containerId, toFragment,
                addToBackStack, allowAnim);
    }

    /** The last added page of this class: a page of this stack or a child page, else null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        if (!isAdded()) {
            return null;
        }
        T found = FragmentStack.find(getParentFragmentManager(), fragmentClass);
        if (found == null) {
            found = FragmentStack.find(getChildFragmentManager(), fragmentClass);
        }
        return found;
    }

    /** Runs the action on the main thread, after the page transactions already queued. */
    public void post(Runnable runnable) {
        FragmentStack.post(runnable);
    }

    /** Called when this page is about to be popped. */
    void onLeaving() {
        setSupportVisible(false);
    }

    private void updateSupportVisible() {
        setSupportVisible(shouldBeVisible());
    }

    private boolean shouldBeVisible() {
        if (!isAdded() || !isResumed() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isResumed() && !parent.isHidden());
    }

    private void setSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    private void notifyEnterAnimationEnd() {
        enterAnimationRunning = false;
        if (enterAnimationEnded) {
            return;
        }
        enterAnimationEnded = true;
        onEnterAnimationEnd(savedState);
    }

    /** A page started for a result tells its starter, once, when it is popped. */
    private void deliverResultIfPopped() {
        Bundle args = getArguments();
        if (!isRemoving() || args == null || !args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        int requestCode = args.getInt(KEY_REQUEST_CODE);
        int resultCode = args.getInt(KEY_RESULT_CODE, RESULT_CANCELED);
        Bundle data = args.getBundle(KEY_RESULT_DATA);
        String starterTag = args.getString(KEY_STARTER_TAG);
        args.remove(KEY_REQUEST_CODE);
        FragmentManager fm = getFragmentManager();
        Fragment starter = (fm != null && starterTag != null) ? fm.findFragmentByTag(starterTag) : null;
        if (starter instanceof ISupportFragment) {
            post(() -> ((ISupportFragment) starter).onFragmentResult(requestCode, resultCode, data));
        } else {
            Fragmentation.getInstance().log("result " + requestCode + ": starter " + starterTag + " gone");
        }
    }
}
