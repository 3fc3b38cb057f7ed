/*
 * A SeekBar with a number label that follows the thumb. Each progress change posts an update that
 * sets the label text and moves the label over the thumb. The single ProgressListener is told on
 * changes made while the bar has focus and again when touch tracking stops, so one drag can report
 * the same value twice.
 */
package com.belbevio.muse.desktop.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belbevio.muse.desktop.DensityUtils;
import com.huiaichang.sdm.desktoq.R;

public class TextSeekBar extends LinearLayout {

    private TextView percentText;
    private SeekBar seekBar;
    /**
     * The assumed inset between each seekbar edge and the thumb's travel range, used on both sides
     * in the position math. Field initializers run after super(), so getContext() is already set
     * here.
     */
    private float padding = DensityUtils.dp2px(getContext(), 15);

    private boolean showPercent;


    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.text_seekbar, this, true);
        percentText = findViewById(R.id.seek_text);
        seekBar = findViewById(R.id.seekbar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The update is posted so the label width and seekbar geometry are read after
                    // layout.
                    updatePercentPosition();

                    // Changes made while the bar has no focus, such as a setProgress call during
                    // setup, move the label but are not reported.
                    if(seekBar.hasFocus()){
                        if(listener != null){
                            listener.onProgressChanged(seekBar.getProgress());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(listener != null){
                        listener.onProgressChanged(seekBar.getProgress());
                    }
                }
        });

    }

    public void setShowPercent(boolean show){
        this.showPercent = show;
    }

    private void updatePercentPosition() {
        percentText.post(this::updateTextPosition);
    }

    private void updateTextPosition(){
        int progress = seekBar.getProgress();// 当前进度
        String text = progress + (showPercent ? "%" : "");
        percentText.setText(text);// 百分比显示
        float textWidth  = percentText.getWidth();// 描述百分比的文本宽度

        float seekBarLeftX = seekBar.getLeft();// seekbar左上角x
        float realSeekBarLength = seekBar.getWidth() - 2 * padding;// seekbar实际的长度
        // Example: a 330 px bar with a 15 px inset leaves a 300 px track, and with max 100 each
        // unit is 3 px. Max must be positive for the ratio to be finite.
        float ratio = realSeekBarLength / seekBar.getMax();// 每个进度单位对应的像素长度
        float thumbX = ratio * progress;// thumb距离seekbar开始位置的像素偏移

        // Centers the label on the thumb. With left 20, label width 40, padding 15 and progress
        // 40, the label's x is 20 - 20 + 15 + 120 = 135.
        percentText.setX(seekBarLeftX - textWidth / 2 + padding + thumbX);
    }

    private ProgressListener listener;
    public void setOnSeekBarChangeListener(ProgressListener listener){
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    public void setProgress(int progress){
        seekBar.setProgress(progress);
    }

    public int getProgress(){
        return seekBar.getProgress();
    }
}
