/* Stand-in for the thunder player SDK's lyric rule answer bean (the SDK is not rebuilt). */
package com.pelmezo.ktv.player.helper;

/** The lyric rule service's answer: msg "OK" and, in result, the URL of the rule file. */
public class LyricRuleInfo {

    public String msg;
    public String result;

    @Override
    public String toString() {
        return "LyricRuleInfo{msg='" + msg + "', result='" + result + "'}";
    }
}
