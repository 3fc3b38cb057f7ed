package com.pelmezo.ktv.player.mediaplayer.config;

import com.pelmezo.android.stb.util.log.Logger;

/**
 * Mutable PCM volume and CPU settings for the ijk player, read through getters. The chaining
 * setters return this. setCustomizationVolByPcm is refused while changeVolByPcm is true, so call
 * order matters.
 */
public class IjkConfig {

    private boolean isCPUOptimize = true;
    private boolean changeVolByPcm = false;
    private boolean mCustomizationVolByPcm = false;
    /**
     * Defaults: the range is -6 to -40 dB with a 0.34 dB step.
     */
    private int maxDb = -6;
    private int minDb = -40;
    private float stepDb = 0.34f;

    public int getMaxDb() {
        return maxDb;
    }

    public int getMinDb() {
        return minDb;
    }

    public float getStepDb() {
        return stepDb;
    }

    public boolean isCPUOptimize() {
        return isCPUOptimize;
    }

    public boolean isChangeVolByPcm() {
        return changeVolByPcm;
    }
    public boolean isCustomizationVolByPcm() {
        return mCustomizationVolByPcm;
    }

    /**
     * 是否优化CPU,默认优化
     *
     * @param CPUOptimize true:优化， false：不优化
     */
    public IjkConfig setCPUOptimize(boolean CPUOptimize) {
        isCPUOptimize = CPUOptimize;
        return this;
    }

    /**
     * 设置是否用pcm处理声音
     *
     * @param changeVolByPcm 设置是否用pcm处理声音
     */
    public IjkConfig setChangeVolByPcm(boolean changeVolByPcm) {
        this.changeVolByPcm = changeVolByPcm;
        return this;
    }
    /**
     * 设置是否用pcm处理声音
     *
     * @param CustomizationVolByPcm 设置是否用pcm处理声音
     */
    public void setCustomizationVolByPcm(boolean CustomizationVolByPcm,int minDB) {
        // While PCM volume change is on, this call only logs an error and changes nothing.
        if(changeVolByPcm == true) {
            Logger.error("setCustomizationVolByPcm onError changeVolByPcm " + changeVolByPcm);
            return;
        }
        // minDb is shared with the four-argument setter; whichever runs last wins.
        minDb = minDB;
        mCustomizationVolByPcm = CustomizationVolByPcm;
    }



    /**
     * 设置是否用pcm处理声音
     *
     * @param changeVolByPcm 设置是否用pcm处理声音
     */
    public IjkConfig setChangeVolByPcm(boolean changeVolByPcm, int maxDb, int minDb, float stepDb) {
        // Setting true here blocks every later setCustomizationVolByPcm call until it is set back
        // to false.
        this.changeVolByPcm = changeVolByPcm;
        this.maxDb = maxDb;
        this.minDb = minDb;
        this.stepDb = stepDb;
        return this;
    }

}
