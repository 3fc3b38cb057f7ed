/*
 * Builds fresh lists on each call, so a caller may change what it gets without affecting later
 * calls. Each phrase method passes a flat run of alternating tag and word strings to phrases,
 * which pairs them into GrammarPhrase objects and stamps each with a kind. Only orderSongPhrases
 * uses PRIMARY; every other phrase method goes through secondary. selectItemOptions builds
 * SelectOption entries with a numeric value instead of a kind.
 */
package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * The phrases of the AIUI offline grammar that AiuiIntentParser registers. Recognized keywords
 * come as toned pinyin syllables separated by spaces, with "yi4" already read as "yi1" and "de5"
 * as "de"; each phrase pairs its Chinese text (the tag) with that pinyin form (the word). The
 * control commands are secondary phrases, the order-song wake-up is a primary one.
 */
public final class GrammarRules {
    /**
     * Kind codes handed to every GrammarPhrase: 0 for the order-song wake-up phrases, 1 for the
     * control commands.
     */
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;

    private GrammarRules() {
    }

    public static List<GrammarPhrase> nextPhrases() {
        return secondary("下一首", "xia4 yi1 shou3", "切歌", "qie1 ge1", "换一首", "huan4 yi1 shou3");
    }

    public static List<GrammarPhrase> pausePhrases() {
        return secondary("暂停", "zan4 ting2", "暂停播放", "zan4 ting2 bo1 fang4");
    }

    public static List<GrammarPhrase> playPhrases() {
        return secondary("播放", "bo1 fang4", "继续播放", "ji4 xu4 bo1 fang4");
    }

    public static List<GrammarPhrase> quietPhrases() {
        return secondary("静音", "jing4 yin1", "关闭声音", "guan1 bi4 sheng1 yin1");
    }

    public static List<GrammarPhrase> recoveryPhrases() {
        return secondary("取消静音", "qu3 xiao1 jing4 yin1", "打开声音", "da3 kai1 sheng1 yin1");
    }

    public static List<GrammarPhrase> replayPhrases() {
        return secondary("重唱", "chong2 chang4", "重新播放", "chong2 xin1 bo1 fang4");
    }

    public static List<GrammarPhrase> originalPhrases() {
        return secondary("原唱", "yuan2 chang4", "切换原唱", "qie1 huan4 yuan2 chang4");
    }

    public static List<GrammarPhrase> accompPhrases() {
        return secondary("伴唱", "ban4 chang4", "切换伴唱", "qie1 huan4 ban4 chang4");
    }

    public static List<GrammarPhrase> volumeUpPhrases() {
        return secondary("大声点", "da4 sheng1 dian3", "音量加", "yin1 liang4 jia1", "增大音量", "zeng1 da4 yin1 liang4");
    }

    public static List<GrammarPhrase> volumeDownPhrases() {
        return secondary("小声点", "xiao3 sheng1 dian3", "音量减", "yin1 liang4 jian3", "减小音量", "jian3 xiao3 yin1 liang4");
    }

    public static List<GrammarPhrase> exitFullScreenPhrases() {
        return secondary("退出全屏", "tui4 chu1 quan2 ping2", "小屏播放", "xiao3 ping2 bo1 fang4");
    }

    public static List<GrammarPhrase> enterFullScreenPhrases() {
        return secondary("全屏", "quan2 ping2", "全屏播放", "quan2 ping2 bo1 fang4");
    }

    public static List<GrammarPhrase> prevPagePhrases() {
        return secondary("上一页", "shang4 yi1 ye4", "上页", "shang4 ye4");
    }

    public static List<GrammarPhrase> nextPagePhrases() {
        return secondary("下一页", "xia4 yi1 ye4", "下页", "xia4 ye4");
    }

    public static List<GrammarPhrase> closePagePhrases() {
        return secondary("关闭", "guan1 bi4", "返回", "fan3 hui2", "关闭页面", "guan1 bi4 ye4 mian4");
    }

    public static List<GrammarPhrase> openRecentPhrases() {
        return secondary("最近更新", "zui4 jin4 geng1 xin1", "打开新歌", "da3 kai1 xin1 ge1");
    }

    public static List<GrammarPhrase> openFavPhrases() {
        return secondary("我的收藏", "wo3 de shou1 cang2", "打开收藏", "da3 kai1 shou1 cang2");
    }

    public static List<GrammarPhrase> openSangPhrases() {
        return secondary("已唱歌曲", "yi3 chang4 ge1 qu3", "打开已唱", "da3 kai1 yi3 chang4");
    }

    public static List<GrammarPhrase> openOrderedPhrases() {
        return secondary("已点歌曲", "yi3 dian3 ge1 qu3", "打开已点", "da3 kai1 yi3 dian3");
    }

    public static List<GrammarPhrase> orderSongPhrases() {
        // Calls phrases directly rather than secondary, since these are the only primary phrases.
        return phrases(PRIMARY, "我要点歌", "wo3 yao4 dian3 ge1", "点歌", "dian3 ge1", "我想唱歌", "wo3 xiang3 chang4 ge1");
    }

    /** "第一首" … "第十首" and "第一个" … "第十个", valued 1 to 10. */
    public static List<SelectOption> selectItemOptions() {
        // digits and pinyin are parallel arrays that must stay the same length. The loop runs over
        // digits.length and reads pinyin at the same index.
        String[] digits = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String[] pinyin = {"yi1", "er4", "san1", "si4", "wu3", "liu4", "qi1", "ba1", "jiu3", "shi2"};
        List<SelectOption> options = new ArrayList<>();
        for (int i = 0; i < digits.length; i++) {
            // For each ordinal, the "首" option is added before the "个" option, giving 20 options
            // in all. For i = 0 this gives ("第一首", "di4 yi1 shou3", 1); for i = 9 it gives ("第十个",
            // "di4 shi2 ge4", 10).
            options.add(new SelectOption("第" + digits[i] + "首", "di4 " + pinyin[i] + " shou3", i + 1));
            options.add(new SelectOption("第" + digits[i] + "个", "di4 " + pinyin[i] + " ge4", i + 1));
        }
        return options;
    }

    /**
     * Shorthand that tags every pair it is given as SECONDARY.
     */
    private static List<GrammarPhrase> secondary(String... tagsAndWords) {
        return phrases(SECONDARY, tagsAndWords);
    }

    private static List<GrammarPhrase> phrases(int kind, String... tagsAndWords) {
        List<GrammarPhrase> list = new ArrayList<>();
        // Steps two strings at a time and stops when no full pair is left. Six strings give three
        // phrases (indexes 0/1, 2/3, 4/5). An odd trailing tag without a word is dropped, and no
        // arguments give an empty list.
        for (int i = 0; i + 1 < tagsAndWords.length; i += 2) {
            list.add(new GrammarPhrase(tagsAndWords[i], tagsAndWords[i + 1], kind));
        }
        return list;
    }
}
