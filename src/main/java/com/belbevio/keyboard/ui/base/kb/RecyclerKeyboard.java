/*
 * On-screen keyboard that shows key items loaded from raw resources in a RecyclerView grid and
 * edits a bound EditText directly. bindEditText attaches a TextWatcher that reports text changes
 * to the InputListener, then selects the keyboard type. Keys are loaded only once the recycler's
 * measured size is known, through sizeListener, because key width and height are derived from that
 * size. A key press deletes text, switches layout or inserts a printable character. A candidate
 * set highlights the letter keys whose labels it contains.
 */
package com.belbevio.keyboard.ui.base.kb;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.EditTextHelper;
import com.belbevio.muse.desktop.InputListener;
import com.belbevio.muse.desktop.KeyItem;
import com.belbevio.muse.desktop.KeyLoader;
import com.belbevio.muse.desktop.KeyboardListener;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.R;

import java.util.HashMap;
import java.util.List;

/**
 * 键盘界面，采用RecyclerView + GridLayoutManager实现。
 */
public class RecyclerKeyboard extends RelativeLayout {

    // keyboard view width and height.
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Defaults of 7 by 4, overridden by styled attributes. updateKeys uses them as the minimum
     * grid when sizing keys.
     */
    private int columnCount = 7;
    private int rowCount = 4;

    private KeyboardAdapter adapter;

    private RecyclerView recyclerView;

    private int keyBgRes = 0;
    private int keyMargin = 0;

    private EditText editText;

    private InputListener inputListener;

    private boolean showZhuyinHint = false;
    /**
     * The keyboard type passed to bindEditText. The abc switch keys return to it when it is
     * positive, and to type 0 otherwise.
     */
    private int inputMode = -1;
    private int keyboardType = 0;

    /**
     * Set when the binding or the type changes. sizeListener loads keys on the first valid size
     * only if this flag is set.
     */
    private boolean needRebuild = false;
    /**
     * Becomes true on the first positive recycler size. Until then, type changes are only
     * recorded, and loading waits for sizeListener.
     */
    private boolean viewReady = false;
    private boolean abcLower = false;
    /**
     * Set by the layout switch keys and handed once to the adapter on the next updateKeys, which
     * clears it.
     */
    private boolean keysChanged = false;

    /**
     * The last text seen by the watcher, so the same text reported again does not trigger
     * notifyInputChanged.
     */
    private String lastText = "";

    private TextWatcher textWatcher;

    /**
     * While true, updateKeys keeps each letter key's selection exactly as loaded from resources.
     */
    private boolean noCandidates = true;
    // 候选集合。
    private HashMap<String,String> candidates = new HashMap<>();

    /**
     * Waits for a positive size that differs from the stored one, stores it and then detaches
     * itself. Keys are loaded here only if a rebuild was requested before the size was known.
     */
    private ViewTreeObserver.OnGlobalLayoutListener sizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int width = recyclerView.getWidth();
            int height = recyclerView.getHeight();
            if(width > 0 && height > 0 && (width != viewWidth || height != viewHeight)){
                viewReady = true;
                setViewSize(width, height);

                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if(needRebuild){
                    loadKeysForType();
                }
            }
        }
    };

    public RecyclerKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        Logger2.debug("RecyclerKeyboard init");
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_ott_recycler_kb, this, true);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerKeyboard);
        columnCount = array.getInteger(R.styleable.RecyclerKeyboard_column, 7);
        rowCount = array.getInteger(R.styleable.RecyclerKeyboard_row, 4);

        keyBgRes = array.getResourceId(R.styleable.RecyclerKeyboard_keyBg, 0);
        keyMargin = (int) array.getDimension(R.styleable.RecyclerKeyboard_keyMargin, 0);
        array.recycle();

        setupRecycler();
    }

    private void setupRecycler(){
        recyclerView = findViewById(R.id.keyboard_abc_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        recyclerView.setItemViewCacheSize(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new KeyboardAdapter(getContext());
        if(keyBgRes != 0){
            adapter.setKeyBg(keyBgRes);
        }
        if(keyMargin > 0){
            adapter.setKeyMargin(keyMargin);
        }
        recyclerView.setAdapter(adapter);
        adapter.setKeyListener(keyListener);

        // Sizes read in the constructor are normally zero, so sizeListener is registered.
        // viewWidth and viewHeight then come from the recycler, not from this layout.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if(viewWidth == 0 || viewHeight == 0){
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(sizeListener);
        }
    }


    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setShowZhuyinHint(boolean showZhuyinHint) {
        this.showZhuyinHint = showZhuyinHint;
    }
    public void setAbcLower(boolean abcLower){
        this.abcLower = abcLower;
    }

    /**
     * Rebinding the same EditText with the same type does nothing. Otherwise the old watcher is
     * detached so the previous field stops reporting, and the new watcher reports only when the
     * text differs from lastText. etk must not be null, because equals is called on it.
     */
    public void bindEditText(EditText etk, int keyboardType){
        if(etk.equals(this.editText) && this.keyboardType == keyboardType){
            return;
        }
        this.needRebuild = true;
        if(this.editText != null && this.textWatcher != null){
            this.editText.removeTextChangedListener(this.textWatcher);
        }
        this.editText = etk;
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.equals(s.toString(), lastText)){
                    lastText = s.toString();
                    notifyInputChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        this.editText.addTextChangedListener(this.textWatcher);

        // Remembered as the base type, so the abc keys can return to it after the number or symbol
        // layouts.
        this.inputMode = keyboardType;
        applyKeyboardType(keyboardType);
    }

    /**
     * 切换键盘类型，视图尺寸已知时立即加载按键。
     */
    public void applyKeyboardType(int keyboardType){
        // Unlike setKeyboardType, this reloads even when the type is unchanged, and it does not
        // set needRebuild.
        this.keyboardType = keyboardType;
        if(viewReady){
            loadKeysForType();
        }
    }

    public void setKeyboardType(int keyboardType) {
        // Returns early when the type is unchanged. If the view is not ready yet, needRebuild
        // makes sizeListener load the keys later.
        if(this.keyboardType == keyboardType){
            return;
        }
        this.needRebuild = true;
        this.keyboardType = keyboardType;
        if(viewReady){
            loadKeysForType();
        }
    }

    private final KeyboardListener keyListener = new KeyboardListener() {
        @Override
        public void onKeyDown(int keyCode, String label, String value) {
            if (editText == null) return;
            Editable editable = editText.getText();
            // Moves the cursor to the end first, so position equals the text length and printable
            // keys always append.
            editText.setSelection(editable.length());
            int position = editText.getSelectionEnd();
            // Key codes are compared against integer resources. The switch keys pick types that
            // loadKeysForType understands: 1 for numbers and 5 for symbols. Both abc keys reload
            // the bound type, with abcLower set to match.
            if (keyCode == getContext().getResources().getInteger(R.integer.keycode_delete)) {
                deleteLastChar();
            } else if (keyCode == getContext().getResources().getInteger(R.integer.keycode_number_keyboard)) {
                keysChanged = true;
                applyKeyboardType(1);
            } else if (keyCode == getContext().getResources().getInteger(R.integer.keycode_abc_keyboard)) {
                keysChanged = true;
                abcLower = false;
                applyKeyboardType(inputMode > 0 ? inputMode : 0);
            } else if(keyCode == getContext().getResources().getInteger(R.integer.keycode_symbol_keyboard)){
                keysChanged = true;
                applyKeyboardType(5);
            } else if (keyCode == getContext().getResources().getInteger(R.integer.keycode_abc_lower_keyboard)) {
                keysChanged = true;
                abcLower = true;
                applyKeyboardType(inputMode > 0 ? inputMode : 0);
            } else if (EditTextHelper.isPrintable(keyCode)) {
                // Any other printable code is inserted as its char; for example, 65 inserts 'A'.
                editable.insert(position, Character.toString((char) keyCode));
            }
        }
    };




    public void focusRecycler() {
        this.recyclerView.requestFocus();
    }

    public void refreshKeys() {
        if (this.adapter != null) {
            adapter.refresh();
        }
    }

    // ------------------------- key loading ==================================

    private void loadKeysForType() {
        // Type 1 is numbers, 2 is numbers only, 5 is symbols, and 3 is letters with numbers in
        // upper or lower case depending on abcLower. Every other value, including 0 and 4, goes to
        // loadAbcKeys.
        if (keyboardType == 1) {
            updateKeys(KeyLoader.loadKeys(getContext(), R.raw.keyboard_number));
        } else if (keyboardType == 2) {
            updateKeys(KeyLoader.loadKeys(getContext(), R.raw.keyboard_number_only));
        } else if (keyboardType == 5) {
            updateKeys(KeyLoader.loadKeys(getContext(), R.raw.keyboard_symbol));
        } else if(keyboardType == 3){
            updateKeys(KeyLoader.loadKeys(getContext(), abcLower?R.raw.keyboard_abc_number_lower: R.raw.keyboard_abc_number));
        } else {
            loadAbcKeys();
        }
    }

    private void loadAbcKeys() {
        // The zhuyin hint layout takes precedence over type 4's full layout.
        if (showZhuyinHint) {
            updateKeys(KeyLoader.loadKeys(getContext(), R.raw.keyboard_abc_zhuyin));
        } else {
            int keyboardRes;
            // full keyboard for type 4
            keyboardRes = keyboardType == 4 ? R.raw.keyboard_abc_full : R.raw.keyboard_abc;
            updateKeys(KeyLoader.loadKeys(getContext(), keyboardRes));
        }
    }

    // ============================ Key control ============================
    public void deleteLastChar(){
        if(editText == null) return;
        Editable editable = editText.getText();
        if(editable == null || editable.length() <= 0){
            return;
        }
        // Always deletes the final character, wherever the cursor is.
        int position = editable.length();
        if(position > 0){
            editable.delete(position-1, position);
        }
    }

    /**
     * Clears the field and reports the empty text before handling candidates. A null list stops
     * there and leaves the previous highlighting in place. A list of 36 or more clears the
     * highlighting, as if no candidates were given.
     */
    public void setCandidates(List<String> candidates) {
        if(editText == null) return;
        Editable editable = editText.getText();
        if(editable != null && editable.length() > 0){
            editable.delete(0, editable.length());
        }
        notifyInputChanged();
        if(candidates == null){
            return;
        }else if(candidates.size() >= 36){
            resetCandidates();
        }else{
            applyCandidates(candidates);
        }
    }
    public void resetCandidates(){
        noCandidates = true;
        candidates = new HashMap<>();
        // Passes true and a null map to the adapter, clearing the candidate state held there.
        adapter.setCandidates(true, null);
    }
    public void applyCandidates(List<String> candidates){
        // Keys are upper-cased, and updateKeys upper-cases labels too, so lookups ignore case.
        // Only the keys are read.
        HashMap<String,String> cs = new HashMap<>();
        if(candidates != null){
            for(String s:candidates){
                cs.put(s.toUpperCase(),"");
            }
        }
        noCandidates = false;
        this.candidates = cs;
        // The adapter handles highlighting on the keys already shown. updateKeys applies the same
        // set to keys loaded later.
        adapter.setCandidates(false, this.candidates);
    }

    private void updateKeys(List<KeyItem> keys) {
        // An empty load is logged and ignored, so the previous keys stay on screen.
        if(keys.size() == 0){
            Logger2.error("RecyclerKeyboard update keyItems empty!");
            return;
        }
        if(!noCandidates) {
            // 把有候选单词的字母键高亮显示
            for (KeyItem e : keys) {
                if (EditTextHelper.isLetterKey(e.getKeyCode())) {
                    boolean contains = candidates.containsKey(e.getLabel().toUpperCase());
                    if(e.isSelected() != contains){
                        e.setSelected(contains);
                    }
                }
            }
        }

        int colCount = columnCount;

        int rowCount = this.rowCount;
        // Rows grow to fit: 30 keys over 7 columns with 4 rows gives 30/7 = 4, plus 1 for the
        // remainder, so 5 rows.
        if(keys.size() > columnCount * this.rowCount){
            rowCount = (keys.size()/colCount) + (keys.size()%colCount == 0?0:1);
        }

        // Each key has keyMargin on both sides. Example: width 700, 7 columns and a margin of 5
        // give hSpace 70 and a key width of (700 - 70) / 7 = 90.
        int hSpace = keyMargin * 2 * colCount;
        int vSpace = keyMargin * 2 * rowCount;

        int keyWidth = (viewWidth - hSpace) / colCount ;
        int keyHeight = (viewHeight - vSpace) / rowCount;

        adapter.setKeys(keys, keysChanged, showZhuyinHint, keyWidth, keyHeight);
        keysChanged = false;
    }

    private void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        Logger2.debug("RecyclerKeyboard set keyboard w: %s, h: %s", width, height);
    }

    /**
     * Reports the current keyboard type, not inputMode, together with the field's text.
     */
    private void notifyInputChanged() {
        if (this.inputListener != null) {
            this.inputListener.onChanged(keyboardType, EditTextHelper.textOf(editText));
        }
    }
}
