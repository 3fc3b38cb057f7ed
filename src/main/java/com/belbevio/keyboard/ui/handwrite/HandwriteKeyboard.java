/*
 * Hosts a handwriting panel. It inflates one of three layouts chosen by the kb_orientation
 * attribute, connects the StrokeBoard inside it to a stroke listener, and edits a bound EditText.
 * Finished strokes go to RecognizerManager under this instance's session id, sent from a
 * two-thread pool. recognize() asks the manager for candidates, fills the candidate list and
 * appends the top candidate underlined. Picking a candidate removes the last character and inserts
 * the chosen string. bindInputText must be called before the text operations, since they read
 * inputText.
 */
package com.belbevio.keyboard.ui.handwrite;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belbevio.keyboard.ui.candidate.CandidateCallbacks;
import com.belbevio.keyboard.ui.candidate.CandidateListView;
import com.belbevio.muse.desktop.EditTextHelper;
import com.belbevio.muse.desktop.InputListener;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.RecognizeCallback;
import com.belbevio.muse.desktop.RecognizerManager;
import com.belbevio.muse.desktop.R;
import com.belbevio.muse.desktop.StrokeListener;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatBackgroundHelper;

public class HandwriteKeyboard extends SkinCompatRelativeLayout {

    //region Members

    private String             orientation   = "landscape";
    private Context            context;
    private View               contentView;
    private StrokeBoard        drawingBoard;
    private CandidateListView  candidateList;
    private EditText           inputText;
    private int                layoutWidth   = 0;
    private int                layoutHeight  = 0;
    private InputListener      inputListener;
    /**
     * A random UUID set once in applyAttributes; it puts the addStrokes, recognize and cancel
     * calls from this keyboard in the same recognizer session.
     */
    private String             sessionId     = "";


    /**
     * Two-thread pool for sending strokes; it is shut down on detach and recreated on next use in
     * recognizeStrokes.
     */
    private Executor           recognizeExecutor;
    private Disposable                recognizeSubscription;

    //endregion

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int tmpLayoutWidth  = HandwriteKeyboard.this.getWidth();
            int tmpLayoutHeight = HandwriteKeyboard.this.getHeight();
            // Zero sizes mean layout hasn't happened yet. The listener removes itself once it has
            // recorded the first nonzero size that differs from the stored one.
            if (tmpLayoutWidth > 0 && tmpLayoutHeight > 0) {
                if (tmpLayoutWidth != layoutWidth || tmpLayoutHeight != layoutHeight) {
                    layoutWidth  = tmpLayoutWidth;
                    layoutHeight = tmpLayoutHeight;
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    };

    private StrokeListener strokeListener = new StrokeListener() {
        @Override
        public void onStrokesFinished(List<Integer> strokes) {
            // Forwards each finished stroke list from the board; onDrawingStarted needs no action
            // here.
            HandwriteKeyboard.this.onStrokesReady(strokes);
        }

        @Override
        public void onDrawingStarted() {

        }
    };

    private CandidateCallbacks.SelectListener candidateSelectListener = (idx, str) -> commitCandidate(idx, str);


    public HandwriteKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandwriteKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper loads the background attribute here so applySkin can restyle the view later.
        this.skinHelper = new SkinCompatBackgroundHelper(this);
        this.skinHelper.loadFromAttributes(attrs, defStyle);

        // Load attributes
        this.context = context;
        applyAttributes(attrs);
    }



    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Only kb_orientation is read, and the TypedArray is recycled before inflation.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Keyboard);

            String kOrient = a.getString(R.styleable.Keyboard_kb_orientation);
            if (!TextUtils.isEmpty(kOrient)) {
                orientation = kOrient;
            }
            a.recycle();
        }

        sessionId = UUID.randomUUID().toString();

        LayoutInflater inflater = LayoutInflater.from(context);
        // 'portrait' and 'ott' select their own layouts; any other value, including the default
        // 'landscape', uses the base layout.
        if ("portrait".equals(orientation)) {
            contentView = inflater.inflate(R.layout.layout_handwrite_keyboard_portrait, null);
        } else if ("ott".equals(orientation)) {
            contentView = inflater.inflate(R.layout.layout_handwrite_keyboard_ott, null);
        } else {
            contentView = inflater.inflate(R.layout.layout_handwrite_keyboard, null);
        }
        contentView.setVisibility(VISIBLE);

        // The layout must hold a view with id drawing_board that implements StrokeBoard, or this
        // cast fails.
        drawingBoard = (StrokeBoard) contentView.findViewById(R.id.drawing_board);
        drawingBoard.setOnDrawingListener(strokeListener);
        bindCandidateList();

        // Add content view to self
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The content view is inflated without a parent, so its size comes from these MATCH_PARENT
        // params.
        addView(contentView, layoutParams);

        layoutWidth  = getWidth();
        layoutHeight = getHeight();
        // If either size is still 0, the real size is recorded later by layoutListener.
        if (layoutWidth == 0 || layoutHeight == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        recognizeExecutor = Executors.newFixedThreadPool(2);
    }

    public void recognize() {
        // Results arrive through the callback. An empty candidate list leaves the text and the
        // list unchanged, and a failure is only logged.
        RecognizerManager.getInstance(context).recognize(sessionId, new RecognizeCallback() {
            @Override
            public void onSuccess(List<String> candidates) {
                if (candidates.size() > 0) {
                    candidateList.setCandidates(candidates);
                    appendUnderlined(candidates.get(0));
                }
            }

            @Override
            public void onFail(int status, String error) {
                Logger2.errorFormat("hwRecog onFail: %s", error);
            }
        });
    }

    public void cancelRecognition() {
        RecognizerManager.getInstance(context).cancel(sessionId);
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }


    //region Text Operation

    /**
     * Backspace from the text field
     */
    public void backspace() {
        deleteChar(true);
    }

    private void deleteChar(boolean intentional) {
        // Pending ink or candidates are dropped first, and the last character is still deleted, so
        // one backspace while writing does both.
        if (drawingBoard.hasStrokes() || candidateList.isCleared() == false) {
            drawingBoard.clear();
            candidateList.clearCandidates();
        }

        Editable editable = inputText.getText();
        if (editable == null) {
            return;
        }

        int len = editable.length();
        // With empty text, the method stops here after the board has been cleared.
        if (len <= 0) {
            return;
        }

        editable.delete(len-1, len);
        // Only user-requested deletes notify here; the internal callers notify on their own.
        if (intentional) notifyInputChanged();
    }

    public void clearText() {
        if (inputText == null) {
            return;
        }

        Editable editable = inputText.getText();
        if (editable != null && editable.length() > 0) {
            editable.delete(0, editable.length());
        }
        notifyInputChanged();
        // The text is already empty, so this call only clears the board and the candidates, then
        // returns at the length check.
        deleteChar(false);
    }

    public void bindInputText(EditText editText) {
        inputText = editText;
        // Hiding the system keyboard reads inputText, so it must run after the assignment.
        hideSoftKeyboard();
    }

    private void bindCandidateList() {
        candidateList = (CandidateListView) contentView.findViewById(R.id.candidate_list);
        candidateList.setSelectListener(candidateSelectListener);
    }

    private void notifyInputChanged() {
        if (inputListener != null) {
            // Sends the full current text with the constant 1; nothing is sent when no listener is
            // set.
            String kc = EditTextHelper.getText(inputText);
            inputListener.onChanged(1, kc);
        }
    }

    //endregion

    //region HandwriteRecognize

    private void onStrokesReady(List<Integer> strokes) {
        // With no strokes on the board, the candidate list is emptied instead of starting
        // recognition.
        if (drawingBoard.hasStrokes()) {
            recognizeStrokes(strokes);
        } else {
            candidateList.clearCandidates();
        }
    }

    private void recognizeStrokes(List<Integer> strokes) {
        // Disposing the previous send stops it only if it has not started running on the pool.
        if (recognizeSubscription != null && !recognizeSubscription.isDisposed()) {
            recognizeSubscription.dispose();
        }
        // Detaching shuts the pool down; a new one lets recognition work after the view is
        // reattached.
        if (((ExecutorService) recognizeExecutor).isShutdown()) {
            recognizeExecutor = Executors.newFixedThreadPool(2);
        }

        // just(0) emits once on a pool thread, so sendStrokes runs off the main thread with
        // timeRequested 0; errors are logged.
        recognizeSubscription = Observable.just(0)
                                          .subscribeOn(Schedulers.from(recognizeExecutor))
                                          .subscribe(i -> sendStrokes(strokes, i), Logger2::error);
    }

    private void sendStrokes(List strokes, Integer timeRequested) {
        // Only adds strokes to the session; candidates come from a separate recognize() call.
        RecognizerManager.getInstance(context).addStrokes(sessionId, strokes);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((ExecutorService) recognizeExecutor).shutdown();
    }

    //endregion

    // region Skin

    private SkinCompatBackgroundHelper skinHelper;

    @Override
    public void setBackgroundResource(int resourceId) {
        super.setBackgroundResource(resourceId);
        // skinHelper is null if this runs before the constructor assigns it, hence the check.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resourceId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    // endregion

    //region Misc

    private boolean hideSoftKeyboard() {
        boolean hiden = false;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system keyboard only when the input method manager reports it is active.
        if (imm != null && imm.isActive()) {
            hiden = imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }

        // for newer api support
        try {
            Class cls = EditText.class;
            Method setShowSoftInputOnFocus;
            // setShowSoftInputOnFocus(false) is invoked reflectively so that focusing the field
            // doesn't open the system keyboard again; if the method is absent, the TYPE_NULL input
            // type is used instead.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(inputText, false);

        } catch (NoSuchMethodException e) {
            inputText.setInputType(InputType.TYPE_NULL);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hiden;
    }

    private void appendUnderlined(String append) {
        if (inputText == null) {
            return;
        }

        // Built from a snapshot of the current text plus the candidate, with only the last
        // character underlined. Example: 'ab' plus 'c' gives 'abc' with 'c' underlined over [2,3).
        String nStr = inputText.getText().toString() + append;
        final SpannableString string = new SpannableString(nStr);
        string.setSpan(new UnderlineSpan(), nStr.length() - 1, nStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // post runs setText later on the UI thread, through the view's message queue.
        post(() -> setTextSpan(string));
    }

    private void setTextSpan(SpannableString spannableString) {
        inputText.setText(spannableString);
        notifyInputChanged();
    }

    private void commitCandidate(int idx, String str) {
        // Removes the last character, normally the underlined guess from appendUnderlined, and
        // clears the board. Example: for 'abc' with 'c' underlined, choosing 'd' gives 'abd'.
        deleteChar(false);

        Editable editable = inputText.getText();
        if (editable != null) {
            editable.insert(editable.length(), str);
        }
        notifyInputChanged();

        // Candidates are cleared once the choice has been committed.
        if (candidateList.isCleared() == false) {
           candidateList.clearCandidates();
        }
    }

    //endregion
}
