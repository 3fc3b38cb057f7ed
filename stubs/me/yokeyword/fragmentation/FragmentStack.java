/* Stand-in for the Fragmentation library: the transactions behind start, pop and the back key. */
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Runs the stack operations on an androidx FragmentManager. Every page is added with its class
 * name as tag, and a started page's back stack entry has the same name, so findFragment and
 * popTo look pages up by class. start adds the new page to the container of the current one and
 * hides the current one; pop reverses that.
 */
final class FragmentStack {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FragmentStack() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Adds a page to a container; roots stay off the back stack unless asked. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to,
                         boolean addToBackStack, boolean allowAnim) {
        Fragment toFragment = (Fragment) to;
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction();
        if (allowAnim) {
            FragmentAnimator animator = to.getFragmentAnimator();
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft, "loadRootFragment " + tag);
    }

    /** Puts `to` above `from` in from's container, hiding `from` until `to` is popped. */
    static void start(Fragment from, ISupportFragment to) {
        if (!from.isAdded()) {
            Fragmentation.getInstance().report(new IllegalStateException(
                    "start " + tagOf(to) + " from " + tagOf(from) + ", which is not added"));
            return;
        }
        FragmentManager fm = from.getParentFragmentManager();
        Fragment toFragment = (Fragment) to;
        String tag = tagOf(to);
        FragmentAnimator animator = to.getFragmentAnimator();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                animator.getPopEnter(), animator.getPopExit());
        ft.add(from.getId(), toFragment, tag);
        ft.hide(from);
        ft.addToBackStack(tag);
        commit(fm, ft, "start " + tag + " from " + tagOf(from));
    }

    /** Pops the last started page of this manager; roots are never popped. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            Fragmentation.getInstance().log("pop: nothing started");
            return;
        }
        if (fm.isStateSaved()) {
            Fragmentation.getInstance().report(new IllegalStateException(
                    "pop after onSaveInstanceState"));
            return;
        }
        leaving(fm, fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        fm.popBackStack();
        Fragmentation.getInstance().log("pop");
    }

    /**
     * Pops every page above the last one of the target class, and that one too when
     * includeTarget. A target that was loaded as a root has no entry: then every started page
     * is popped and the root stays.
     */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return;
        }
        if (fm.isStateSaved()) {
            Fragmentation.getInstance().report(new IllegalStateException(
                    "popTo " + target.getName() + " after onSaveInstanceState"));
            return;
        }
        String name = target.getName();
        boolean onStack = false;
        for (int i = count - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                onStack = true;
                break;
            }
        }
        String topEntry = fm.getBackStackEntryAt(count - 1).getName();
        if (onStack) {
            if (includeTarget || !name.equals(topEntry)) {
                leaving(fm, topEntry);
            }
            fm.popBackStack(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (fm.findFragmentByTag(name) != null) {
            leaving(fm, topEntry);
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            Fragmentation.getInstance().report(new IllegalStateException(
                    "popTo " + name + ": not in the stack"));
            return;
        }
        Fragmentation.getInstance().log("popTo " + name + " include=" + includeTarget);
    }

    /** The page of the top back stack entry is reported invisible before the one below shows. */
    private static void leaving(FragmentManager fm, String entryName) {
        Fragment leaving = entryName == null ? null : fm.findFragmentByTag(entryName);
        if (leaving instanceof SupportFragment) {
            ((SupportFragment) leaving).onLeaving();
        }
    }

    /** The last added page of exactly this class, or null. */
    static <T> T find(FragmentManager fm, Class<T> type) {
        Fragment fragment = fm.findFragmentByTag(type.getName());
        if (fragment != null && fragment.getClass() == type) {
            return type.cast(fragment);
        }
        return null;
    }

    /** The last added page that is not hidden, or null. */
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Offers the back key to the top visible page of this manager: its own child pages first,
     * then the page itself. Returns true when one of them consumed it.
     */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (!(fragment instanceof ISupportFragment) || !fragment.isAdded() || fragment.isHidden()
                    || !fragment.isResumed()) {
                continue;
            }
            if (dispatchBack(fragment.getChildFragmentManager())) {
                return true;
            }
            return ((ISupportFragment) fragment).onBackPressed();
        }
        return false;
    }

    /** Runs the action on the main thread after the transactions already queued. */
    static void post(Runnable action) {
        MAIN.post(action);
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft, String what) {
        if (fm.isStateSaved()) {
            // The page still changes; the handler hears that it will not survive a restore.
            Fragmentation.getInstance().report(new IllegalStateException(
                    what + " after onSaveInstanceState"));
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
        Fragmentation fragmentation = Fragmentation.getInstance();
        if (fragmentation.isDebug()) {
            fragmentation.log(what + ", stack before it: " + describe(fm));
        }
    }

    private static String describe(FragmentManager fm) {
        StringBuilder sb = new StringBuilder();
        for (Fragment fragment : fm.getFragments()) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(fragment.getClass().getSimpleName());
            if (fragment.isHidden()) {
                sb.append("(hidden)");
            }
        }
        return sb.toString();
    }
}
