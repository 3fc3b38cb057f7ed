/*
 * A row holding a title text and a button, both set from resource ids in XML attributes.
 * setOnClickListener is overridden to store the listener instead of making the whole row
 * clickable. Clicks on the inner button are then passed on to that listener.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.view.button.OttTextButton;
import com.huiaichang.sdm.desktoq.R;

public class TitleButton extends RelativeLayout {

    public TitleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.title_button, this, true);

        // The title id comes from another module's R class, so the inflated layout must use that
        // id.
        TextView title = findViewById(com.player.sc.R.id.title);
        OttTextButton button = findViewById(R.id.button);

        // The view passed to the listener is the inner button, not this row.
        button.setOnClickListener(this::dispatchClick);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TitleButton);
        // Both texts are required, since a missing one yields id 0, which setText cannot resolve.
        title.setText(ta.getResourceId(R.styleable.TitleButton_titleText, 0));
        button.setText(ta.getResourceId(R.styleable.TitleButton_buttonText, 0));
        ta.recycle();
    }

    /**
     * Holds one listener. Setting null stops clicks from being passed on.
     */
    private OnClickListener clickListener;

    private void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}
