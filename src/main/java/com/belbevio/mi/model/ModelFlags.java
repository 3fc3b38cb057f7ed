package com.belbevio.mi.model;

public class ModelFlags {

    public static int directValue() {
        return -1;
    }
}
