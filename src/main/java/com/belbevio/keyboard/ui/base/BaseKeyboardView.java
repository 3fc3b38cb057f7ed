/*
 * GridLayout that turns a list of key items into square KeyButton cells and forwards clicks to a
 * KeyboardListener. Styled attributes set the text colour, text size and background. Key size
 * comes from the view size divided by the column and row counts. That size is computed in the
 * constructor when it is already known, or otherwise in a one-shot global layout listener, which
 * also builds the buttons. The first button built receives delayed focus once.
 */
package com.belbevio.keyboard.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

import com.belbevio.muse.desktop.KeyButton;
import com.belbevio.muse.desktop.KeyboardListener;
import com.belbevio.muse.desktop.KeyItem;
import com.belbevio.muse.desktop.R;

import java.util.ArrayList;
import java.util.List;

public class BaseKeyboardView extends GridLayout {

    private int keyWidth = 0;
    private int keyHeight = 0;

    private int verticalMargin = 0;
    private int horizontalMargin = 0;

    private int keyTextColor;
    private int keyTextSize;
    private int keyBgRes;

    private KeyButton lastKey;

    private List<KeyItem> keys = new ArrayList<>();

    private KeyboardListener keyboardListener;

    /**
     * Cleared after the first build schedules focus, so later rebuilds do not request focus again.
     */
    private boolean pendingFocus = true;


    public BaseKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.OttKeyboardView);
        keyTextColor = array.getColor(R.styleable.OttKeyboardView_keyTextColor, -2);
        keyTextSize = (int)array.getDimension(R.styleable.OttKeyboardView_keyTextSize, 16);

        keyBgRes = array.getResourceId(R.styleable.OttKeyboardView_keyBg, R.drawable.ott_bg_key);

        // The TypedArray is recycled only after every value has been copied into a field.
        array.recycle();

        // During construction the view has usually not been laid out, so width and height are zero
        // and the layout listener path is taken.
        int width =getWidth();
        int height = getHeight();
        if(width <= 0 || height <= 0){
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }else{
            computeKeySize(width, height);
        }
    }

    public void setKeyboardListener(KeyboardListener listener){
        this.keyboardListener = listener;
    }

    /**
     * Clears all children and adds one KeyButton per entry in keys, in order. pi and si are the
     * row and column for index i; for example, with 7 columns, index 9 gives pi 1 and si 2.
     */
    private void buildKeys(){
        removeAllViews();

        int col = getColumn();
        int row = getRow();

        // Integer division: 14 keys over 7 columns with 1 configured row gives 2, so the row count
        // becomes 2. A remainder does not add a row here.
        if(keys.size() / col > row){
            setRowCount(keys.size() / col);
        }

        int i = 0;
        for(KeyItem keyItem : keys){
            int pi = i / col;
            int si = i % col;

            KeyButton button = new KeyButton(getContext());
            button.setBg(keyBgRes);
            button.setTextColor(keyTextColor);
            button.setTextSize(keyTextSize);
            button.setKeyItem(keyItem);

            GridLayout.LayoutParams lp = createKeyParams(pi, si);
            addView(button, lp);

            button.setOnClickListener(v -> onKeyClicked(keyItem, v));

            if(i == 0){
                this.lastKey = button;
                if(pendingFocus){
                    // Focus is requested 300 ms later through a Handler on the calling thread's
                    // looper, after the button has been added.
                    new Handler().postDelayed(button::requestFocus, 300);
                    pendingFocus = false;
                }
            }

            i++;
        }
    }

    /**
     * Passes the item's key code, label and value to the listener. Clicks are ignored while no
     * listener is set.
     */
    private void onKeyClicked(KeyItem keyItem, View view) {
        if(this.keyboardListener != null){
            this.keyboardListener.onKeyDown(keyItem.getKeyCode(), keyItem.getLabel(), keyItem.getValue());
        }
    }

    /**
     * Both getters treat a zero count as 1, so the divisions in buildKeys and computeKeySize never
     * divide by zero.
     */
    public int getColumn(){
        int column = getColumnCount();
        return column == 0 ? 1: column;
    }
    public int getRow(){
        int row = getRowCount();
        return row == 0 ? 1 :row;
    }

    private GridLayout.LayoutParams createKeyParams(int pi, int si){
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = keyWidth;
        lp.height = keyHeight;
        lp.leftMargin = horizontalMargin;
        lp.rightMargin = horizontalMargin;
        lp.topMargin = verticalMargin;
        lp.bottomMargin = verticalMargin;
        return lp;
    }

    // Keys are square: the longer side is shrunk and the rest becomes margin.
    private void computeKeySize(int viewWidth, int viewHeight){
        // Example: 700x200 with 7 columns and 2 rows gives a width of 100 and a height of 100, a
        // square with no margin. 700x400 gives a height of 200, so verticalMargin becomes 50 and
        // keyHeight becomes 100.
        int w = viewWidth / getColumn();
        keyHeight = viewHeight / getRow();
        keyWidth = w;

        if(w > keyHeight){
            horizontalMargin = (w - keyHeight) / 2;
            keyWidth = keyHeight;
        }else{
            verticalMargin = (keyHeight - w) / 2;
            keyHeight = w;
        }
    }

    /**
     * Removes itself after its first call whether or not the size was positive, so this path
     * builds keys at most once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int width = getWidth();
            int height = getHeight();
            if (width > 0 && height > 0) {
                computeKeySize(width, height);
                buildKeys();
            }

            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

}
