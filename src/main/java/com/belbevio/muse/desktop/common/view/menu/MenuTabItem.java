/*
 * A single menu tab: it inflates its layout into itself, keeps a normal and a selected icon, and
 * stores an index given by its owner. setSelectedState swaps the icon and marks the text selected,
 * and setFocusedState later reads that text selection to choose the background when focus leaves.
 * Backgrounds change only in the core edition, while the icon and text state change in every
 * edition.
 */
package com.belbevio.muse.desktop.common.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.huiaichang.sdm.desktoq.R;

public class MenuTabItem extends LinearLayout {
    private ImageView imageView;
    private TextView textView;
    private View rootView;

    private int normalIcon;
    private int selectedIcon;

    private int index;

    public MenuTabItem(Context context) {
        this(context, null);
    }

    public MenuTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        // Passing true attaches the inflated views to this layout, so the findViewById calls below
        // search them.
        LayoutInflater.from(getContext()).inflate(R.layout.main_menu_tab_view, this, true);
        imageView = findViewById(R.id.menu_tab_image);
        textView = findViewById(R.id.menu_tab_text);
        rootView = findViewById(R.id.layout_root);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIcons(int normal, int selected) {
        // Call this before setSelectedState, because both icon ids are 0 until they are set here.
        normalIcon = normal;
        selectedIcon = selected;
        imageView.setImageResource(normal);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setSelectedState(boolean selected) {
        imageView.setImageResource(selected ? selectedIcon : normalIcon);
        textView.setSelected(selected);
        if(AppConfig2.isCoreEdition()){
            rootView.setBackgroundResource(selected ? R.drawable.ott_bg_menu_tab : R.drawable.ott_bg_transparent);
        }
    }

    public void setFocusedState(boolean focused) {
        if(AppConfig2.isCoreEdition()){
            if (focused) {
                rootView.setBackgroundResource(R.drawable.ott_bg_menu_tab_focused);
            } else {
                // When focus leaves, the text's selection stands in for the selected state and
                // chooses between the tab background and the transparent one.
                rootView.setBackgroundResource(textView.isSelected() ? R.drawable.ott_bg_menu_tab : R.drawable.ott_bg_transparent);
            }
        }
    }
}
