package com.belbevio.keyboard.ui.base.kb;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.EditTextHelper;
import com.belbevio.muse.desktop.KeyButton;
import com.belbevio.muse.desktop.KeyItem;
import com.belbevio.muse.desktop.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The keys of RecyclerKeyboard, one KeyButton each, all of one size. While candidates are set,
 * the letter keys that lead to a candidate are shown selected.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyHolder> {

    private final Context context;
    private List<KeyItem> keys = new ArrayList<>();
    private int keyBg = 0;
    private int keyMargin = 0;
    private int keyWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int keyHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showZhuyinHint = false;
    // Set by a keyboard switch: the first key takes the focus once it is bound again.
    private boolean focusFirst = false;
    private KeyboardListener keyListener;

    public KeyboardAdapter(Context context) {
        this.context = context;
    }

    public void setKeyBg(int keyBg) {
        this.keyBg = keyBg;
    }

    public void setKeyMargin(int keyMargin) {
        this.keyMargin = keyMargin;
    }

    public void setKeyListener(KeyboardListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setKeys(List<KeyItem> keys, boolean keysChanged, boolean showZhuyinHint, int keyWidth, int keyHeight) {
        this.keys = keys;
        this.focusFirst = keysChanged;
        this.showZhuyinHint = showZhuyinHint;
        this.keyWidth = keyWidth;
        this.keyHeight = keyHeight;
        notifyDataSetChanged();
    }

    /**
     * noCandidates true clears the highlighting; otherwise each letter key is selected when its
     * upper-cased label is in candidates.
     */
    public void setCandidates(boolean noCandidates, HashMap<String, String> candidates) {
        for (KeyItem key : keys) {
            if (EditTextHelper.isLetterKey(key.getKeyCode())) {
                boolean selected = !noCandidates && candidates != null && key.getLabel() != null
                        && candidates.containsKey(key.getLabel().toUpperCase());
                key.setSelected(selected);
            }
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyButton button = new KeyButton(context);
        button.setBg(keyBg);
        return new KeyHolder(button);
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        KeyItem key = keys.get(position);
        KeyButton button = (KeyButton) holder.itemView;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(keyWidth, keyHeight);
        lp.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        button.setLayoutParams(lp);
        button.setKeyItem(key);
        // The zhuyin layout shows each key's zhuyin symbol (its value) under the letter.
        if (showZhuyinHint && !TextUtils.isEmpty(key.getValue()) && !key.getValue().equals(key.getLabel())) {
            button.setText(key.getLabel() + "\n" + key.getValue());
        }
        button.setOnClickListener(v -> {
            if (keyListener != null) {
                keyListener.onKeyDown(key.getKeyCode(), key.getLabel(), key.getValue());
            }
        });
        if (focusFirst && position == 0) {
            focusFirst = false;
            button.post(button::requestFocus);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    static class KeyHolder extends RecyclerView.ViewHolder {
        KeyHolder(KeyButton itemView) {
            super(itemView);
        }
    }
}
