/*
 * Builds a keypad that picks a word limit: it inflates its layout, reads column, row and both
 * title strings from XML attributes, and fills a grid RecyclerView through WordLimitKeyAdapter.
 * Keys are built only once the list has a measured size and show() has been called, in whichever
 * order these happen. A click goes through handleKeyDown to selectPosition, which moves the
 * adapter highlight and passes the clicked key's code to the InputListener.
 */
package com.belbevio.keyboard.ui.limit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.InputListener;
import com.belbevio.muse.desktop.KeyDownListener;
import com.belbevio.muse.desktop.KeyItem;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.R;

import java.util.ArrayList;
import java.util.List;

public class WordLimitKeyboard extends RelativeLayout {
    private RecyclerView recyclerView;
    private WordLimitKeyAdapter adapter;
    private InputListener inputListener;
    private int w = 0;
    private int h = 0;
    private int column = 5;
    private int row = 2;
    private boolean show = false;
    private boolean ready = false;
    private String titleLimit = "";
    private String titleAll = "";

    public WordLimitKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordLimitKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int newW = recyclerView.getWidth();
            int newH = recyclerView.getHeight();

            // Runs until the list first reports a positive size that differs from the stored one,
            // then removes itself, so later resizes do not rebuild the keys.
            if (newW > 0 && newH > 0 && (newW != w || newH != h)) {
                ready = true;
                setKeyboardSize(newW, newH);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // If show() came first, layout completes the deferred refresh; otherwise show()
                // will do it.
                if (show) {
                    refreshKeys();
                }
            }
        }
    };

    private KeyDownListener keyDownListener = (cd, kc, cl) -> {
        handleKeyDown(cd, kc, cl);
    };


    private void readAttributes(AttributeSet attrs) {
        Logger2.debug("WordLimitKeyboard init");
        // The layout must be inflated before setupKeyList looks up the list by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_word_limit_keyboard, this, true);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WordLimitKeyboard);
        column = ta.getInteger(R.styleable.WordLimitKeyboard_column, 5);
        row = ta.getInteger(R.styleable.WordLimitKeyboard_row, 2);
        titleLimit = ta.getString(R.styleable.WordLimitKeyboard_textTitle);
        titleAll = ta.getString(R.styleable.WordLimitKeyboard_textAll);
        ta.recycle();

        // An absent or empty attribute falls back to a string resource.
        if (TextUtils.isEmpty(titleLimit)) {
            titleLimit = getContext().getString(R.string.word_limit);
        }

        if (TextUtils.isEmpty(titleAll)) {
            titleAll = getContext().getString(R.string.word_limit_all);
        }
        setupKeyList();
    }

    private void setupKeyList() {
        recyclerView = findViewById(R.id.key_list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(0);
        int spanCount = column;
        GridLayoutManager glm = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(glm);

        int titleColor = getResources().getColor(R.color.color_white_40);
        int textColor = getResources().getColor(R.color.color_white_2);
        // A drawable id, handed to the adapter as its selected background.
        int bgCn = R.drawable.bg_word_limit_selected;

        adapter = new WordLimitKeyAdapter(getContext(), titleColor, textColor, bgCn);
        recyclerView.setAdapter(adapter);
        adapter.setKeyDownListener(keyDownListener);
        // Inside the constructor the view is normally unmeasured, so the size usually reads 0 and
        // the layout listener is attached; ready is set only by that listener.
        w = getWidth();
        h = getHeight();
        if (w == 0 || h == 0) {
            //ViewTreeObserver to setSize
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void show() {
        show = true;
        if (ready) {
            refreshKeys();
        }
    }


    public void clearSelection() {
        // Selects the key with code 0, the all key, and reports 0 to the InputListener.
        selectPosition(0);
    }

    private void refreshKeys() {
        updateKeys(getKeyItems());
    }

    private void updateKeys(List<KeyItem> keys) {
        if (keys.size() == 0) {
            Logger2.warn("RecyclerKeyboard update keyItems empty!");
            return;
        }
        int rows = row;
        // Extra rows are added only when keys exceed the grid, e.g. 10 keys with 4 columns and 2
        // rows give 10 / 4 = 2 plus 1 for the remainder, so 3 rows.
        if (keys.size() > column * row) {
            rows = keys.size() / column;
            if (keys.size() % column != 0) {
                rows += 1;
            }
        }
        // Cell size is the list size split evenly, e.g. w 1000 over 5 columns gives 200; the
        // adapter then makes each cell square.
        int keyWidth = w / column;
        int keyHeight = h / rows;
        adapter.setKeys(keys, keyWidth, keyHeight);
    }

    private void setKeyboardSize(int w, int h) {
        this.w = w;
        this.h = h;
        Logger2.debug("RecyclerKeyboard set keyboard w: %s, h: %s", w, h);
    }

    private void selectPosition(int pos) {
        // pos is matched as a key code, not a list index.
        adapter.selectCode(pos);
        InputListener listener = inputListener;
        if (listener != null) {
            listener.onChanged(pos);
        }
    }

    private List<KeyItem> getKeyItems() {
        // The list always has ten keys: a title with code -1, an all key with code 0, and number
        // keys with codes 1 to 8 that display their code.
        List<KeyItem> keys = new ArrayList<>();
        // type 2: title key, ignored on click
        KeyItem title = new KeyItem();
        title.setCode(-1);
        title.setType(2);
        title.setText(titleLimit);
        keys.add(title);
        KeyItem raw = new KeyItem();
        raw.setType(0);
        raw.setText(titleAll);
        raw.setCode(0);
        keys.add(raw);

        for (int numCode = 1; numCode <= 8; numCode++) {
            KeyItem item = new KeyItem();
            item.setType(3);
            item.setCode(numCode);
            keys.add(item);
        }

        return keys;
    }

    private void handleKeyDown(int code, String letter, String cl) {
        // Only the code is used; letter and cl are ignored.
        selectPosition(code);
    }

}
