package com.lannotix.fortpaymentsdk.views;

import kotlin.jvm.functions.Function1;

/**
 * The handlers that the Rx dispatchers (ConsumerDispatcher, FunctionDispatcher) call for this class by
 * index: each hands obj to target.
 */
public final class FortCardNumberView {

    private FortCardNumberView() {
    }

    public static void acceptResult(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }
}
