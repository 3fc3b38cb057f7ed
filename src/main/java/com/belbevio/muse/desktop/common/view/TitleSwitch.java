/*
 * A title text next to a SwitchCompat. The title comes from the first attribute of its styleable,
 * and check changes are passed on to one listener set later. setChecked changes the switch
 * directly, so the listener sees that change just like a user toggle.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.huiaichang.sdm.desktoq.R;

public class TitleSwitch extends RelativeLayout {

    public TitleSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.title_switch, this, true);

        TextView title = findViewById(com.player.sc.R.id.title);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleSwitch);
        // Index 0 is the first TitleSwitch styleable attribute. If it is missing, the id is 0.
        title.setText(ta.getResourceId(0, 0));
        ta.recycle();

        switcher = findViewById(R.id.switcher);
        // The switch is wired in the constructor, so changes made before a listener is set are
        // dropped by the null check.
        switcher.setOnCheckedChangeListener(this::dispatchChecked);
    }

    private SwitchCompat switcher;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    private void dispatchChecked(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public void setChecked(boolean currentState) {
        switcher.setChecked(currentState);
    }
}
