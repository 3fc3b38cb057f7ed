package com.belbevio.muse.desktop;

import java.util.Arrays;
import java.util.List;

/**
 * The phrases of the full-screen grammar rules that AiGrammarHelper registers.
 */
public final class FullScreenActions {

    private FullScreenActions() {
    }

    public static List<String> enterFullScreen() {
        return Arrays.asList("全屏", "全屏播放", "全屏显示", "进入全屏", "打开全屏", "切换全屏");
    }

    public static List<String> exitFullScreen() {
        return Arrays.asList("退出全屏", "取消全屏", "关闭全屏", "退出全屏播放", "小屏播放", "小屏显示");
    }
}
