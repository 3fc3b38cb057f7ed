/*
 * Matches user text to an action in two passes over one shared instance: grammar rules first,
 * where the first rule that accepts the input sets the action, then intent rules, which also set a
 * count. init loads the grammar rules on an RxJava io thread. While a list is empty, the matching
 * method starts init and returns an empty MiAnswer, so calls made before loading finishes yield no
 * action.
 */
package com.belbevio.muse.desktop;

import com.belbevio.mi.model.MiAnswer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class AiGrammarHelper {

    /**
     * A copy-on-write list, so match can iterate on the caller's thread while initRules adds rules
     * on the io thread without a ConcurrentModificationException.
     */
    private List<AiGrammarRule> grammarRules;
    private List<AiIntentRule> intentRules;

    private static AiGrammarHelper instance;

    /**
     * AiGrammarHelper 私有构造函数，确保单例
     */
    private AiGrammarHelper() {
        grammarRules = new CopyOnWriteArrayList<>();
        intentRules = new ArrayList<>();
    }

    /**
     * 获取 AiGrammarHelper 的唯一实例
     *
     * @return AiGrammarHelper 实例
     */
    public static AiGrammarHelper getInstance() {
        if (instance == null) {
            instance = new AiGrammarHelper();
        }

        return instance;
    }

    public void init() {
        // Emits one empty string on an io-scheduler thread. The value is ignored and only triggers
        // initRules, so rule loading never blocks the caller, and loading errors are only logged.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        onInitialized(s);
                    }

                    public void onInitialized(String s) {
                        initRules();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error(e, "AiGrammarHelper init error.");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 初始化语法规则
     */
    private synchronized void initRules() {
        // init runs again on every match call made while a list is empty, so this guard, together
        // with synchronized, keeps the rules from being added twice.
        if (!grammarRules.isEmpty()) {
            return;
        }
        Logger2.info("AiGrammarHelper init");

        grammarRules.add(new AiGrammarRule(AiAction.ENTER_FULL_SCREEN.toString(), FullScreenActions.enterFullScreen()));
        grammarRules.add(new AiGrammarRule(AiAction.EXIT_FULL_SCREEN.toString(), FullScreenActions.exitFullScreen()));
    }

    /**
     * 根据用户输入进行语法匹配
     *
     * @param input 用户输入的文本
     * @return MiAnswer 对象，表示匹配结果
     */
    public MiAnswer match(String input) {
        MiAnswer answer = new MiAnswer();

        if (grammarRules.size() == 0) {
            init();
            return answer;
        }

        // Rules are tried in insertion order and the first hit returns at once, so an earlier rule
        // shadows any later rule that accepts the same input.
        for (AiGrammarRule rule : grammarRules) {
            if (rule.matches(input)) {
                // 如果匹配到语法规则，设置匹配结果
                answer.setAction(rule.getAction());
                return answer;
            }
        }

        // 如果没有匹配到语法规则，进行意图匹配
        return matchCount(input);
    }

    /**
     * 根据用户输入进行意图匹配
     *
     * @param input 用户输入的文本
     * @return MiAnswer 对象，表示匹配结果
     */
    public MiAnswer matchCount(String input) {
        MiAnswer answer = new MiAnswer();

        if (intentRules.size() == 0) {
            init();
            return answer;
        }

        // Only the first rule with a positive count is used; later rules are not consulted even if
        // they would report a higher count.
        for (AiIntentRule rule : intentRules) {
            int correspondence = rule.countMatches(input);
            if (correspondence > 0) {
                // 如果有(部分)匹配到意图规则，设置匹配结果
                answer.setAction(rule.getAction());
                answer.setCount(correspondence);
                break;
            }
        }

        return answer;
    }
}
