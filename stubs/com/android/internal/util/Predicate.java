package com.android.internal.util;

/**
 * Stand-in for the platform's hidden Predicate interface, which ACRA 4 filters its log and file
 * reads with and which newer Android (and Robolectric's SDK 35) no longer has.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
