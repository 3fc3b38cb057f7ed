package com.belbevio.mi.model;

/**
 * What the Xiaomi voice assistant's request was matched to: the action key (one of the AiAction
 * names) that picks the answer handler, and for an intent rule the count its keyword carries. An
 * answer with no action matched nothing.
 */
public class MiAnswer {
    private String action;
    private int count;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
