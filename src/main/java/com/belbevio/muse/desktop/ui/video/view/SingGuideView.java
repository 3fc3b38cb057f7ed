/*
 * A ConstraintLayout whose only job is to inflate sing_guide_view into itself when built; every
 * constructor leads to the three-argument one.
 */
package com.belbevio.muse.desktop.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huiaichang.sdm.desktoq.R;

public class SingGuideView extends ConstraintLayout {

    public SingGuideView(Context context) {
        this(context, null);
    }

    public SingGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SingGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.sing_guide_view, this, true);
    }

}
