/* Stand-in for the STB util library's KeyValuePair (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.model;

public class KeyValuePair<K, V> {

    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
