/*
 * Maps a recognized voice string to an AiuiAnswer action name. parse first normalizes two tone
 * spellings. It then tries the secondary phrases of each command rule in registration order, then
 * the primary phrases of the order-song rule, and last falls back to parseSelection, which asks
 * each SelectRule for a positive index. Rules load lazily: a call that finds no rules starts init,
 * which registers them on an io-scheduler thread, and that call returns an empty answer. The
 * singleton's three rule fields are the shared state, and parse and registerRules both lock on the
 * instance.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AiuiIntentParser {
    /**
     * parse checks these in list order and stops at the first match, so when phrases overlap
     * across rules, the order in registerRules decides the action.
     */
    private List<GrammarRule> rules = new ArrayList<GrammarRule>();
    private List<SelectRule> selectRules = new ArrayList<SelectRule>();
    /**
     * Checked only on its primary phrases and only after every command rule, so a phrase that also
     * appears in a command rule yields the command. Null until registerRules runs.
     */
    private GrammarRule orderSongRule;

    private static AiuiIntentParser instance;

    /**
     * Lazily creates the one shared parser on first call.
     */
    public static AiuiIntentParser getInstance() {
        if (null == instance) {
            instance = new AiuiIntentParser();
        }
        return instance;
    }

    private AiuiIntentParser() {
    }

    public void init() {
        // Emits a single empty string on an io-scheduler thread so that registerRules runs off the
        // caller's thread. init returns at once, so the rules may not be registered yet when it
        // returns. Errors are only logged.
        Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                onInitialized((String) o);
            }

            public void onInitialized(String result) {
                registerRules();
            }

            @Override
            public void onError(Throwable t) {
                Logger2.error(t, "AiuiGrammarHelper init error.");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Holds the same lock as parse, so parse never walks the lists while they are still being
     * filled.
     */
    private synchronized void registerRules() {
        rules.add(new GrammarRule("next", GrammarRules.nextPhrases()));
        rules.add(new GrammarRule("pause", GrammarRules.pausePhrases()));
        rules.add(new GrammarRule("play", GrammarRules.playPhrases()));
        rules.add(new GrammarRule("quiet", GrammarRules.quietPhrases()));
        rules.add(new GrammarRule("recovery", GrammarRules.recoveryPhrases()));
        rules.add(new GrammarRule("replay", GrammarRules.replayPhrases()));
        rules.add(new GrammarRule("original", GrammarRules.originalPhrases()));
        rules.add(new GrammarRule("accomp", GrammarRules.accompPhrases()));
        rules.add(new GrammarRule("volume_up", GrammarRules.volumeUpPhrases()));
        rules.add(new GrammarRule("volume_down", GrammarRules.volumeDownPhrases()));
        rules.add(new GrammarRule("exit_full_screen", GrammarRules.exitFullScreenPhrases()));
        rules.add(new GrammarRule("enter_full_screen", GrammarRules.enterFullScreenPhrases()));
        rules.add(new GrammarRule("prev_page", GrammarRules.prevPagePhrases()));
        rules.add(new GrammarRule("next_page", GrammarRules.nextPagePhrases()));
        rules.add(new GrammarRule("close_page", GrammarRules.closePagePhrases()));
        rules.add(new GrammarRule("open_recent", GrammarRules.openRecentPhrases()));
        rules.add(new GrammarRule("open_fav", GrammarRules.openFavPhrases()));
        rules.add(new GrammarRule("open_sang", GrammarRules.openSangPhrases()));
        rules.add(new GrammarRule("open_ordered", GrammarRules.openOrderedPhrases()));

        orderSongRule = new GrammarRule("order_song", GrammarRules.orderSongPhrases());

        selectRules.add(new SelectRule("select_item", GrammarRules.selectItemOptions()));
    }

    /**
     * Returns an AiuiAnswer with no action set when the hint is empty, when rules are not loaded
     * yet, or when nothing matches.
     */
    public synchronized AiuiAnswer parse(String voiceHint) {
        Logger2.debug("AiuiManager recog keyword: %s", voiceHint);

        AiuiAnswer answer = new AiuiAnswer();
        if (TextUtils.isEmpty(voiceHint)) {
            return answer;
        }
        // 处理关于拼音的常见变音。
        voiceHint = voiceHint.replaceAll(" yi4 ", " yi1 ");
        voiceHint = voiceHint.replaceAll(" de5 ", " de ");

        // 加载AIUI的语法，如果没加载过就进行加载。
        if (rules.size() == 0) {
            init();
            return answer;
        }

        for (GrammarRule rule : rules) {
            if (rule.matchesSecondary(voiceHint)) {
                answer.setAction(rule.getName());
                return answer;
            }
        }

        // Safe to dereference here because registerRules sets orderSongRule under the same lock
        // after filling rules, so a parse that sees a non-empty rules list also sees this field
        // set.
        if (orderSongRule.matchesPrimary(voiceHint)) {
            answer.setAction(orderSongRule.getName());
            return answer;
        }

        // 不属于控制命令，判断是否为选歌动作。
        answer = parseSelection(voiceHint);

        return answer;
    }

    /**
     * Sets the name and index from the first rule whose findIndex returns a value above 0. A
     * result of 0 or below means no match, and the answer is returned without an action. The
     * method takes no lock itself; when parse calls it, it runs under parse's lock.
     */
    public AiuiAnswer parseSelection(String voiceHint) {
        AiuiAnswer answer = new AiuiAnswer();

        // If called directly before registration, it starts init and returns an empty answer, as
        // parse does.
        if (selectRules.size() == 0) {
            init();
            return answer;
        }

        for (SelectRule rule : selectRules) {
            int value = rule.findIndex(voiceHint);
            if (value > 0) {
                answer.setAction(rule.getName());
                answer.setIndex(value);
                break;
            }
        }

        return answer;
    }
}
