/*
 * A skinnable TextView that paints its text with a gradient shader built from the global text
 * color style, and can show a string resource in two languages at once. Attributes are read in the
 * constructor, which then applies the gradient, the text resource and the text size in that order.
 * In double-language mode with a language pair present, text is the first-language string, a
 * newline or space, then the second-language string, and setTextSize shrinks every size so both
 * fit. refreshSkin, refresh and refreshText reapply state after the skin, style or language
 * changes.
 */
package com.belbevio.muse.common.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AttrResources;
import com.belbevio.muse.desktop.ErrorMessages;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class MuseTextView extends SkinCompatTextView {

    /**
     * When true, the gradient setters keep the current text color instead of forcing white, so its
     * alpha still applies under the shader.
     */
    private boolean keepAlpha = false;
    /**
     * When true, applySkinGradient does nothing and the shader is left as it is.
     */
    private boolean keepTextColor = false;
    private boolean supportDoubleLang = false;
    private boolean doubleLangNewLine = true;
    /**
     * String resource to show, or 0 for none; kept so refreshText can show it again.
     */
    private int textResId = 0;

    /**
     * One of "color1" to "color4"; any other non-null value is treated as "color1".
     */
    private String skinColorType = "color1";

    public MuseTextView(Context context) {
        this(context,null);
    }

    public MuseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    /**
     * Fields are set before applySkinGradient, which reads keepTextColor and skinColorType, and
     * before applyTextResource, which reads supportDoubleLang; the size refresh comes last so the
     * double-language shrink applies to the size from XML.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrResources.MuseTextAttrs.MuseTextView);

        keepAlpha = ta.getBoolean(AttrResources.MuseTextAttrs.MuseTextView_keepAlpha, false);
        supportDoubleLang = ta.getBoolean(AttrResources.MuseTextAttrs.MuseTextView_supportDoubleLang, false);
        doubleLangNewLine = ta.getBoolean(AttrResources.MuseTextAttrs.MuseTextView_doubleLangNewLine, true);
        textResId = ta.getResourceId(AttrResources.MuseTextAttrs.MuseTextView_text, 0);
        keepTextColor = ta.getBoolean(AttrResources.MuseTextAttrs.MuseTextView_keepTextColor, false);
        skinColorType = ta.getString(AttrResources.MuseTextAttrs.MuseTextView_skinColorType);
        // A missing or empty attribute falls back to "color1".
        if (TextUtils.isEmpty(skinColorType)) skinColorType = "color1";

        ta.recycle();

        applySkinGradient();
        applyTextResource();
        refreshTextSize();
    }

    private void refreshTextSize() {
        // Passes the current pixel size back through the override below, which applies the
        // double-language shrink.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
    }

    @Override
    public void setTextSize(int unit, float size) {
        // A 20 px size becomes 16 px with a line break between languages, or about 18.2 px with a
        // space.
        if (supportDoubleLang && AppConfig2.doubleLangEnabled) {
            super.setTextSize(unit, (float) (size / (doubleLangNewLine ? 1.25 : 1.1)));
        } else {
            super.setTextSize(unit, size);
        }
    }

    /**
     * Only stores the flag; it takes effect on the next text or size set.
     */
    public void setSupportDoubleLang(boolean supportDoubleLang) {
        this.supportDoubleLang = supportDoubleLang;
    }

    public void setDoubleLangNewLine(boolean doubleLangNewLine) {
        this.doubleLangNewLine = doubleLangNewLine;
    }

    /**
     * Shows the given string resource, in both languages when double-language mode is on.
     */
    public void setTextResource(int resId) {
        textResId = resId;
        applyTextResource();
    }

    /**
     * Clears the text and forgets the string resource, so a language change shows nothing until
     * new text is set.
     */
    public void reset() {
        textResId = 0;
        setText("");
    }

    /**
     * Shows the string resource again, after the language changed.
     */
    public void refreshText() {
        applyTextResource();
    }

    private void applyTextResource() {
        if (textResId != 0) {
            setFormattedText(textResId);
        }
    }

    /**
     * langs[0] gives the first part and langs[1] the second; without a pair or with the mode off,
     * the resource is formatted once through getString with the same args.
     */
    public void setFormattedText(int res, Object... args) {
        String[] langs = AppConfig2.getLangPair();
        if (supportDoubleLang && AppConfig2.doubleLangEnabled && langs != null) {
            String doubleLangStr = ErrorMessages.format(getContext(), langs[0], res, args) +
                    (doubleLangNewLine ? "\n" : " ") +
                    ErrorMessages.format(getContext(), langs[1], res, args);
            setText(doubleLangStr);
        } else {
            setText(getResources().getString(res, args));
        }
    }

    /**
     * Each language's strings are joined in list order, so ids A and B give A1B1, the separator,
     * then A2B2. An empty list leaves only the separator in double-language mode and empty text
     * otherwise.
     */
    public void setMuseText(List<Integer> museTextList) {

        String[] langs = AppConfig2.getLangPair();
        if (supportDoubleLang && AppConfig2.doubleLangEnabled && langs != null) {
            StringBuilder text = new StringBuilder();

            for (int textId : museTextList) {
                text.append(ErrorMessages.format(getContext(), langs[0], textId));
            }
            text.append(doubleLangNewLine ? "\n" : " ");

            for (int textId : museTextList) {
                text.append(ErrorMessages.format(getContext(), langs[1], textId));
            }

            setText(text);
        } else {
            StringBuilder text = new StringBuilder();
            for (int textId : museTextList) {
                text.append(getResources().getString(textId));
            }
            setText(text);
        }
    }

    /** The skin changed: the skin attributes and the text gradient are applied again. */
    public void refreshSkin() {
        applySkin();
        applySkinGradient();
        invalidate();
    }

    private void applySkinGradient() {
        if (keepTextColor) return;
        int color1, color2;
        // default sits above "color1" and falls through into it; a null skinColorType throws in
        // the switch.
        switch (skinColorType) {
            default:
            case "color1":
                color1 = AppConfig2.globalColorStyle.text.getColor1Start();
                color2 = AppConfig2.globalColorStyle.text.getColor1End();
                break;
            case "color2":
                color1 = color2 = AppConfig2.globalColorStyle.text.getColor2();
                break;
            case "color3":
                color1 = color2 = AppConfig2.globalColorStyle.text.getColor3();
                break;
            case "color4":
                color1 = AppConfig2.globalColorStyle.text.getColor4Start();
                color2 = AppConfig2.globalColorStyle.text.getColor4End();
                break;
        }
        // Modes 0 and 2 both fill with color1, mode 1 reflects between color1 and color2, and
        // other values remove the shader.
        switch (AppConfig2.globalColorStyle.text.type) {
            case 0:
                setClampGradient(color1, color1);
                break;
            case 1:
                setMirrorGradient(color1, color2);
                break;
            case 2:
                setClampGradient(color1, color1);
                break;
            default:
                getPaint().setShader(null);
                break;
        }

        switch (AppConfig2.globalColorStyle.text.type) {
            case 0:
                setClampGradient(color1, color1);
                break;
            case 1:
                setMirrorGradient(color1, color2);
                break;
            case 2:
                setClampGradient(color1, color1);
                break;
            default:
                getPaint().setShader(null);
                break;
        }
    }

    /**
     * Reapplies the gradient for the current global style without reapplying skin attributes.
     */
    public void refresh() {
        applySkinGradient();
        invalidate();
    }

    public void setMirrorGradient(int color1, int color2) {
        // The band is 0.6 times the text size and then reflects: 30 px text fades over 18 px, back
        // over the next 18.
        LinearGradient gradient = new LinearGradient(0, 0, 0, getTextSize() * 0.6f, color1, color2, Shader.TileMode.MIRROR);
        // With a shader set, the paint keeps only the alpha of the text color, so opaque white
        // shows the gradient at full strength.
        if (!keepAlpha) {
            setTextColor(Color.WHITE);
        }
        getPaint().setShader(gradient);
    }

    public void setClampGradient(int color1, int color2) {
        // The fade spans one text height from the top, and the end color holds beyond it.
        LinearGradient gradient = new LinearGradient(0, 0, 0,
                getTextSize(), color1, color2, Shader.TileMode.CLAMP);
        if (!keepAlpha) {
            setTextColor(Color.WHITE);
        }
        getPaint().setShader(gradient);
    }

    /**
     * The text color stays as it was, white if a gradient setter forced it.
     */
    public void clearShader() {
        getPaint().setShader(null);
    }

    /**
     * Applies at once, unlike the double-language setters.
     */
    public void setSkinColorType(String skinColorType) {
        this.skinColorType = skinColorType;
        applySkinGradient();
    }
}
