/*
 * Feeds a grid of square keys to a RecyclerView: setKeys stores the key list and a cell size and
 * trims the cell to a square, bindKey styles each label by key type and paints the background by
 * comparing the key's code with selectedCode, and a click on any key but a title reports its code,
 * text and extra text to the KeyDownListener. Selection is tracked by code, and selectCode rebinds
 * only the old and new items.
 */
package com.belbevio.keyboard.ui.limit;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.KeyDownListener;
import com.belbevio.muse.desktop.KeyItem;
import com.belbevio.muse.desktop.R;

import java.util.ArrayList;
import java.util.List;

public class WordLimitKeyAdapter extends RecyclerView.Adapter<WordLimitKeyAdapter.KeyViewHolder> {
    private List<KeyItem> keys = new ArrayList<>();
    private int keyWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int keyHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int lrMargin = 0;
    private int tbMargin = 0;
    private int selectedPos = -1;
    private int selectedCode = 0;
    private Context context;
    private int keyColor;
    private int textColor;
    private int selColor;
    private int normalColor;

    private KeyDownListener keyDownListener;


    /**
     * The titleColor argument is stored as keyColor and the keyColor argument as textColor;
     * selColor and normalColor are drawable resource ids, not colors.
     */
    public WordLimitKeyAdapter(Context context, int titleColor, int keyColor, int selColor) {
        this.context = context;
        this.keyColor = titleColor;
        this.textColor = keyColor;
        this.normalColor = R.drawable.bg_word_limit_normal;
        this.selColor = selColor;
    }

    public void setKeys(List<KeyItem> keys, int keyWidth, int keyHeight) {
        this.keys = keys;
        this.keyWidth = keyWidth;
        this.keyHeight = keyHeight;
        // Selection restarts on code 0 each time the list is replaced.
        this.selectedPos = 1;
        this.selectedCode = 0;
        //fix margin
        if (keyWidth > keyHeight) {
            // The longer side is cut to the shorter and half the excess becomes a margin on each
            // end, e.g. width 200 and height 150 give a 150 square with 25 on left and right.
            lrMargin = (keyWidth - keyHeight) / 2;
            this.keyWidth = keyHeight;
        } else {
            tbMargin = (keyHeight - keyWidth) / 2;
            this.keyHeight = keyWidth;
        }
        notifyDataSetChanged();
    }

    public void selectCode(int code) {
        selectedCode = code;
        int oldPos = this.selectedPos;
        int pos = 0;

        // The last key whose code matches wins; with no match selectedPos keeps its old value.
        for (KeyItem item : keys) {
            if (item.getCode() == code) {
                selectedPos = pos;
            }

            pos += 1;
        }

        // Both items are rebound so the old highlight clears and the new one appears.
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPos);
    }

    private LinearLayout.LayoutParams createKeyLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                keyWidth, keyHeight);
        params.leftMargin = lrMargin;
        params.rightMargin = lrMargin;
        params.topMargin = tbMargin;
        params.bottomMargin = tbMargin;
        return params;
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        bindKey(holder, position);
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKeyViewHolder(parent, viewType);
    }

    public void setKeyDownListener(KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public KeyViewHolder createKeyViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_limit_key_item_view, parent, false);
        // Size and margins are taken when the holder is created, not on each bind.
        itemView.setLayoutParams(createKeyLayoutParams());
        KeyViewHolder holder = new KeyViewHolder(itemView);
        itemView.setOnClickListener(view -> onKeyClick(holder, view));
        return holder;
    }

    private void onKeyClick(KeyViewHolder holder, View view) {
        // type 2 is the title key
        if (holder.key.getType() == 2) {
            return;
        }

        if (keyDownListener != null && holder.key != null) {
            keyDownListener.onKeyDown(holder.key.getCode(), holder.key.getText(), holder.key.getExtraText()
            );
        }
    }

    public void bindKey(KeyViewHolder holder, int position) {
        KeyItem key = keys.get(position);
        holder.key = key;
        // Title keys (type 2) are small with keyColor, type 0 shows its text at 14, and type 3
        // shows its numeric code at 16; other types keep whatever a recycled holder last showed.
        if (key.getType() == 2) {
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPx(context, 10.0F));
            holder.label.setTextColor(keyColor);
            holder.label.setText(key.getText());
        } else if (key.getType() == 0) {
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPx(context, 14.0F));
            holder.label.setTextColor(textColor);
            holder.label.setText(key.getText());
        } else if (key.getType() == 3) {
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPx(context, 16.0F));
            holder.label.setTextColor(textColor);
            holder.label.setText(String.valueOf(key.getCode()));
        }

        holder.label.refresh();

        String letterFix = "";
        if (!TextUtils.isEmpty(letterFix)) {
            holder.label.setText(letterFix);
        }

        // The highlight follows the code, so a key shares it with any other key of the same code.
        if (holder.key.getCode() == selectedCode) {
            holder.container.setBackgroundResource(selColor);
        } else {
            holder.container.setBackgroundResource(normalColor);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public static class KeyViewHolder extends RecyclerView.ViewHolder {
        KeyItem key;
        ConstraintLayout container;
        MuseTextView label;

        public KeyViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            label = itemView.findViewById(R.id.text_label);
            // The container is made focusable so keys can take focus.
            container.setFocusable(true);
        }
    }
}
