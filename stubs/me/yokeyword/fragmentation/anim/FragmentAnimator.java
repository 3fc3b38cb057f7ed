/* Stand-in for the Fragmentation library: the four animation resources of a fragment transaction. */
package me.yokeyword.fragmentation.anim;

/**
 * Holds the anim resource ids used when a fragment is started (enter, and exit for the one it
 * covers) and when it is popped (popEnter for the one shown again, popExit for the popped one).
 * 0 means no animation.
 */
public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public FragmentAnimator() {
        this(0, 0, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
