/*
 * A titled radio group whose layout orientation and title come from XML attributes. addOptions
 * appends one RadioButton per string resource, and setChecked and OnCheckedListener both work with
 * the ids assigned there. Each addOptions call starts ids again at 0, so a second call creates ids
 * that duplicate the first call's.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huiaichang.sdm.desktoq.R;

public class TitleRadioGroup extends ConstraintLayout {
    private final RadioGroup radioGroup;

    public TitleRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TitleRadioGroup);
        // vertical picks the layout; both layouts must contain the title and radio_group views.
        boolean vertical = ta.getBoolean(R.styleable.TitleRadioGroup_vertical, false);
        LayoutInflater.from(getContext())
                .inflate(vertical ? R.layout.title_vert_radio_group : R.layout.title_hori_radio_group, this, true);

        TextView title = findViewById(com.player.sc.R.id.title);
        // Read before ta.recycle(); the title resource must be present.
        title.setText(ta.getResourceId(R.styleable.TitleRadioGroup_titleText, 0));

        radioGroup = findViewById(R.id.radio_group);
        ta.recycle();
    }

    public void addOptions(Integer... options) {
        final int len = options.length;
        for (int i = 0; i < len; i++) {
            // Each Integer is unboxed here, so a null element throws NullPointerException.
            int option = options[i];
            RadioButton radioButton = new RadioButton(getContext());
            // The id is the position in this call: three options get ids 0, 1 and 2.
            radioButton.setId(i);
            // The value goes to setText(int), so each option must be a string resource id.
            radioButton.setText(option);
            radioGroup.addView(radioButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void notifyChecked(OnCheckedListener listener, RadioGroup group, int checkedId) {
        // The group is ignored and only the id is passed on. RadioGroup reports -1 when the check
        // is cleared.
        listener.onChecked(checkedId);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        // Replaces any earlier listener. If it is set before setChecked, that first check is
        // reported too.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> notifyChecked(listener, group, checkedId));
    }

    public void setChecked(int id) {
        // Only this group's descendants are searched. An id that addOptions never assigned gives
        // null, and the next line throws.
        RadioButton radioButton = radioGroup.findViewById(id);
        radioButton.setChecked(true);
    }

    public interface OnCheckedListener {
        void onChecked(int id);
    }
}
