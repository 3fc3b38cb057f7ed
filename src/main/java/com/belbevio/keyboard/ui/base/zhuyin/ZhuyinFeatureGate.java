package com.belbevio.keyboard.ui.base.zhuyin;

public class ZhuyinFeatureGate {

    public static int getState() {
        return 1;
    }
}
