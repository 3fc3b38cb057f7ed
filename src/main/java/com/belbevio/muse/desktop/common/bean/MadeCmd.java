/*
 * Holds one test command: a name, the raw bytes to send, a display code, and a flag that only the
 * four-argument constructor sets (false otherwise). There are no setters. getText fills the
 * setting_made_test_cmd format string with the name, then the bytes as text from
 * ByteUtils.bytesToString, then the display code, in that order.
 */
package com.belbevio.muse.desktop.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.ByteUtils;
import com.huiaichang.sdm.desktoq.R;

public class MadeCmd {
    private String name;
    private byte[] codes;
    private String showCode;
    private boolean isEftCmd = false;

    public MadeCmd(String name, byte[] codes, String showCode) {
        this.name = name;
        this.codes = codes;
        this.showCode = showCode;
    }

    public MadeCmd(String name, byte[] codes, String showCode, boolean isEftCmd) {
        this.name = name;
        this.codes = codes;
        this.showCode = showCode;
        this.isEftCmd = isEftCmd;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getCodes() {
        return this.codes;
    }
    public String getShowCode() {
        return this.showCode;
    }

    public boolean isEftCmd() {
        return this.isEftCmd;
    }

    public String getText(Context context) {
        return String.format(context.getString(R.string.setting_made_test_cmd), this.name, ByteUtils.bytesToString(this.codes), this.showCode);
    }


    /**
     * Only the name counts, so a command that has bytes but an empty name is still empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name);
    }
}
