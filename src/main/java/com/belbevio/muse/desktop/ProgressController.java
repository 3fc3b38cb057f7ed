/*
 * Keeps a progress value on a DependencyNode and re-activates the node when the state is 0 or the
 * value changes; start sets the state to 2.
 */
package com.belbevio.muse.desktop;

public class ProgressController extends DependencyNode {

    float progress = 0f;

    public void setProgress(int val)
    {
        if(state == 0 || progress != val)
        {
            this.progress = (float)val;
            if(state == 1)
            {
                deactivate();
            }
            activate();
        }
    }

    public void start()
    {
        state = 2;
    }

    @Override
    public void reset() {
        super.reset();
        this.progress = 0f;
    }
}
