/*
 * Stateless Consumer shared through its INSTANCE field; accept casts its argument to Throwable and
 * passes it to a static method on MainActivity, so a non-Throwable argument throws
 * ClassCastException.
 */
package com.belbevio.muse.desktop;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class _$$Lambda$MainActivity$Xcbyq9hn8yhlvnKtFf3PxRiykPE implements Consumer {
    public static final /* synthetic */ _$$Lambda$MainActivity$Xcbyq9hn8yhlvnKtFf3PxRiykPE INSTANCE = new _$$Lambda$MainActivity$Xcbyq9hn8yhlvnKtFf3PxRiykPE();

    private /* synthetic */ _$$Lambda$MainActivity$Xcbyq9hn8yhlvnKtFf3PxRiykPE() {
    }

    public final void accept(Object obj) {
        MainActivity._lambda$Xcbyq9hn8yhlvnKtFf3PxRiykPE((Throwable) obj);
    }
}
