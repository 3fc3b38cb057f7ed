/*
 * A RelativeLayout hosting an in-app keyboard that types into one target EditText in place of the
 * system input method. The constructor reads the type and orientation attributes, inflates the
 * layout and waits for the first global layout that gives a positive size; that size is stored and
 * every Keyboard is built to fit it. showKeyboardFor and showCurrentKeyboard hide the system soft
 * input and then reapply the layout, waiting 400 ms when the system keyboard had actually been
 * closed. applyLayout chooses the number or letter view from keyboardType, goldenStyle and the
 * static orientation. The key listener edits the target text and reports changes to inputListener.
 * orientation and currentKeyboard are static, so every instance shares them.
 */
package com.belbevio.keyboard.ui.system;

import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belbevio.muse.desktop.EditTextHelper;
import com.belbevio.muse.desktop.InputListener;
import com.belbevio.muse.desktop.KeyboardStateListener;
import com.belbevio.muse.desktop.R;

import java.lang.reflect.Method;

public class BaseSystemKeyboard extends RelativeLayout
{
	private static final String TAG = BaseSystemKeyboard.class.getSimpleName();

	private BaseSystemKeyboardView keyboardView;
	private View keyboardLayout;
	private InputListener inputListener;

	//上一次布局时键盘的布局宽高
	private int layoutWidth = 0;
	/**
	 * Width and height of the last accepted layout pass; they size each Keyboard that is built.
	 */
	private int layoutHeight = 0;
	//是否有确定的宽高
	private boolean sizeKnown = false;

	//当前的键盘布局方式
	private static String orientation = "landscape";
	//键盘是否为金色风格键盘
	private boolean goldenStyle = false;
	//键盘类型，可选字母键盘和数字键盘
	private int keyboardType = 0;

	//键盘活动监听器
	private KeyboardStateListener stateChangeListener;
	//目标编辑框
	private EditText targetEditText;

	//系统键盘
	private static Keyboard currentKeyboard;
	private Context context;

	public BaseSystemKeyboard(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public BaseSystemKeyboard(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Must be assigned before the next two calls, because both read context.
		this.context = context;
		setKeyboardAttrs(attrs);
		inflateLayout();
	}

	private void inflateLayout()
	{
		// Inflated with no parent, so the layout params are given explicitly to addView.
		keyboardLayout = LayoutInflater.from(context).inflate(R.layout.layout_base_keyboard, null);
		keyboardLayout.setVisibility(View.VISIBLE);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
		);
		addView(keyboardLayout, layoutParams);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * 获取键盘属性
	 *
	 * @param attrs ...
	 */
	private void setKeyboardAttrs(AttributeSet attrs)
	{
		if (attrs != null)
		{
			// A null attrs leaves the defaults in place.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Keyboard);
			keyboardType = typedArray.getInteger(R.styleable.Keyboard_keyboard_type, keyboardType);
			String prevOrientation = typedArray.getString(R.styleable.Keyboard_kb_orientation);
			if (!TextUtils.isEmpty(prevOrientation))
			{
				// A missing or empty attribute keeps the current shared value.
				orientation = prevOrientation;
			}
			typedArray.recycle();
		}
	}

	/**
	 * 设置键盘状态监听器
	 *
	 * @param stateChangeListener 键盘状态监听器
	 */
	public void setKeyboardStateChangeListener(KeyboardStateListener stateChangeListener)
	{
		this.stateChangeListener = stateChangeListener;
	}

	public void setInputListener(InputListener inputListener)
	{
		this.inputListener = inputListener;
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
	{
		@Override
		public void onGlobalLayout()
		{
			int width = getWidth(), height = getHeight();
			if (width > 0 && height > 0)
			{
				// Size is accepted only when both sides are positive and differ from the stored
				// ones.
				if (width != layoutWidth || height != layoutHeight)
				{
					sizeKnown = true;
					layoutWidth = width;
					layoutHeight = height;
					// The listener removes itself after the first accepted size, so later resizes
					// do not rebuild the keys.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
					applyLayout();
				}
			}
		}
	};

	/**
	 * 显示键盘，将自己作为editText的输入键盘
	 *
	 * @param editText 编辑框
	 */
	public void showKeyboardFor(EditText editText, int keyboardType)
	{
		// Returns early when both the target and the type are unchanged. A null editText throws
		// here.
		if (editText.equals(targetEditText) && this.keyboardType == keyboardType)
		{
			return;
		}
		targetEditText = editText;
		this.keyboardType = keyboardType;
		if (hideSystemSoftInput(editText))
		{
			// Applies the layout only after the hide has had 400 ms to take effect.
			new Handler().postDelayed(() -> refreshIfSizeKnown(), 400);
		}
		else
		{
			// Also used by the key listener to switch between letters and numbers on the same
			// target.
			refreshIfSizeKnown();
		}
	}

	/**
	 * 显示键盘
	 */
	public void showCurrentKeyboard()
	{
		if (targetEditText == null)
		{
			return;
		}
		if (hideSystemSoftInput(targetEditText))
		{
			new Handler().postDelayed(() -> refreshIfSizeKnown(), 400);
		}
		else
		{
			refreshIfSizeKnown();
		}
	}

	private void refreshIfSizeKnown()
	{
		// Before the first size is known nothing happens; the layout listener applies the layout
		// once a size arrives.
		if (sizeKnown)
		{
			applyLayout();
		}
	}

	private void applyLayout()
	{
		if (keyboardLayout != null)
		{
			keyboardLayout.setVisibility(View.VISIBLE);
		}
		if (keyboardView != null)
		{
			// This hides the view that is currently bound; the type-specific method then binds a
			// new view, and that one is shown below.
			keyboardView.setVisibility(View.GONE);
		}
		if (keyboardType == 1)
		{
			showNumberKeyboard();
		}
		else
		{
			showAbcKeyboard();
		}
		if (keyboardView != null)
		{
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	private void showAbcKeyboard()
	{
		bindKeyboardView(goldenStyle ? R.id.keyboard_golden_abc_view : R.id.keyboard_abc_view);
		if ("portrait".equals(orientation))
		{
			int keyboardRes = goldenStyle ? R.xml.keyboard_system_abc_golden_portrait : R.xml.keyboard_system_abc_portrait;
			// Keys are laid out for the stored layout size, e.g. 1080 x 400 when that was the
			// first accepted layout.
			Keyboard keyboard = new Keyboard(context, keyboardRes, 0, layoutWidth, layoutHeight);
			setKeyboard(keyboard);
		}
		else
		{
			Keyboard keyboard = new Keyboard(context, R.xml.keyboard_system_abc, 0, layoutWidth, layoutHeight);
			setKeyboard(keyboard);
		}
	}

	private void showNumberKeyboard()
	{
		bindKeyboardView(goldenStyle ? R.id.keyboard_golden_number_view : R.id.keyboard_number_view);
		Keyboard keyboard = new Keyboard(
				context, R.xml.keyboard_system_number, 0, layoutWidth, layoutHeight
		);
		setKeyboard(keyboard);
	}

	private void bindKeyboardView(int id)
	{
		// The id must exist in the inflated layout, otherwise the next line throws
		// NullPointerException.
		keyboardView = (BaseSystemKeyboardView) keyboardLayout.findViewById(id);
		keyboardView.setEnabled(true);
		keyboardView.setOnKeyboardActionListener(keyListener);
		// Returning true for ACTION_MOVE consumes drag events, so the KeyboardView never receives
		// them.
		keyboardView.setOnTouchListener((v, event) -> isMoveEvent(v, event));
		keyboardView.setPreviewEnabled(true);
	}

	private static boolean isMoveEvent(View v, MotionEvent motionEvent)
	{
		return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
	}

	private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener()
	{
		@Override
		public void onPress(int primaryCode)
		{
			// Types 0 and 1 always turn the preview off; only other type values get per-key
			// preview.
			if (keyboardType == 0 || keyboardType == 1)
			{
				keyboardView.setPreviewEnabled(false);
				return;
			}
			if (primaryCode == Keyboard.KEYCODE_SHIFT
			    || primaryCode == Keyboard.KEYCODE_DELETE
			    || primaryCode == context.getResources().getInteger(R.integer.keycode_number_keyboard)
			    || primaryCode == context.getResources().getInteger(R.integer.keycode_abc_keyboard)
			    || primaryCode == context.getResources().getInteger(R.integer.keycode_delete)
			    || primaryCode == context.getResources().getInteger(R.integer.keycode_done)
			    || primaryCode == context.getResources().getInteger(R.integer.keycode_space))
			{
				//Disabled
				keyboardView.setPreviewEnabled(false);
			}
			else
			{
				//Enabled
				keyboardView.setPreviewEnabled(true);
			}
		}

		@Override
		public void onRelease(int primaryCode)
		{
		}

		@Override
		public void onKey(int primaryCode, int[] keyCodes)
		{
			if (targetEditText == null)
			{
				return;
			}
			Editable editable = targetEditText.getText();
			int start = targetEditText.getSelectionStart();
			// Cancel and Done make no change; non-printable codes that match no special key are
			// ignored.
			if (primaryCode != Keyboard.KEYCODE_CANCEL)
			{
				if (primaryCode == context.getResources().getInteger(R.integer.keycode_delete))
				{
					deleteChar();
				}
				else if (primaryCode != Keyboard.KEYCODE_DONE)
				{
					if (primaryCode == context.getResources().getInteger(R.integer.keycode_number_keyboard))
					{
						showKeyboardFor(targetEditText, 1);
					}
					else if (primaryCode == context.getResources().getInteger(R.integer.keycode_abc_keyboard))
					{
						showKeyboardFor(targetEditText, 0);
					}
					else if (EditTextHelper.isPrintable(primaryCode))
					{
						// Inserts at the selection start without replacing any selected text.
						editable.insert(start, Character.toString((char) primaryCode));
						notifyInputChanged();
					}
				}
			}
		}

		@Override
		public void onText(CharSequence text)
		{
			if (targetEditText == null)
			{
				return;
			}
			Editable editable = targetEditText.getText();
			int start = targetEditText.getSelectionStart();
			// Example: text "abcd" with the cursor at 2 and input "xy" gives "abxycd" with the
			// cursor at 4.
			String newValue = editable.subSequence(0, start) + text.toString()
			                  + editable.subSequence(start, editable.length());
			targetEditText.setText(newValue);
			Selection.setSelection(targetEditText.getText(), start + text.length());
		}

		@Override
		public void swipeLeft()
		{
		}

		@Override
		public void swipeRight()
		{
		}

		@Override
		public void swipeDown()
		{

		}

		@Override
		public void swipeUp()
		{

		}
	};

	/**
	 * 屏蔽系统输入法
	 *
	 * @param mEditText 编辑框
	 * @return 是否关闭了系统输入法
	 */
	public boolean hideSystemSoftInput(EditText mEditText)
	{
		// Also sets the target, so a later showCurrentKeyboard uses this field.
		targetEditText = mEditText;
		InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//判断系统输入法是否显示，显示则隐藏
		boolean isInputOpen = mInputMethodManager != null
		                      && mInputMethodManager.isActive()
		                      && mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		//屏蔽系统输入法弹出
		Class<EditText> clazz = EditText.class;
		try
		{
			Method setShowSoftInputOnFocus = clazz.getMethod("setShowSoftInputOnFocus", boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			//调用方法
			setShowSoftInputOnFocus.invoke(mEditText, false);
		}
		catch (NoSuchMethodException e)
		{
			// Fallback when the method cannot be found: TYPE_NULL stops the system keyboard from
			// appearing.
			mEditText.setInputType(InputType.TYPE_NULL);//防止弹出系统键盘
			e.printStackTrace();
		}
		catch (Exception e)
		{
			// Any other reflection failure is printed and ignored, and the hide result is still
			// returned.
			e.printStackTrace();
		}
		return isInputOpen;
	}

	/**
	 * 删除光标位置的字符
	 */
	public void deleteChar()
	{
		// targetEditText must be non-null; onKey checks it before calling here.
		Editable editable = targetEditText.getText();
		int start = targetEditText.getSelectionStart();
		if (editable != null && editable.length() > 0 && start > 0)
		{
			// Removes the character before the cursor, e.g. "abc" with the cursor at 2 becomes
			// "ac". Nothing happens at position 0.
			editable.delete(start - 1, start);
			notifyInputChanged();
		}
	}

	/**
	 * 全选并删除
	 */
	public void clearText()
	{
		if (targetEditText == null)
		{
			return;
		}
		Editable editable = targetEditText.getText();
		if (editable != null && editable.length() > 0)
		{
			editable.delete(0, editable.length());
			// Listeners are notified only when text was actually removed.
			notifyInputChanged();
		}
	}

	private void notifyInputChanged()
	{
		if (inputListener != null)
		{
			// The first argument is always 0.
			inputListener.onChanged(0, EditTextHelper.getInputText(targetEditText));
		}
	}

	private void setKeyboard(Keyboard keyboard)
	{
		currentKeyboard = keyboard;
		keyboardView.setKeyboard(keyboard);
	}

	public static Keyboard getKeyboard()
	{
		return currentKeyboard;
	}

	public static String getOrientation()
	{
		return orientation;
	}
}
