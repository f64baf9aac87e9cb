package com.lannotix.fortpaymentsdk.presentation.viewmodel;

import kotlin.jvm.functions.Function1;

/**
 * The handlers that the Rx dispatchers (ConsumerDispatcher, FunctionDispatcher) call for this class by
 * index: each hands obj to target.
 */
public final class PayViewModel {

    private PayViewModel() {
    }

    public static void acceptResult(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }

    public static void acceptError(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }

    public static void acceptSubscription(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }

    public static void acceptNext(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }

    public static Object mapResult(Function1<Object, Object> target, Object obj) {
        return target.invoke(obj);
    }

    public static Object flatMapResult(Function1<Object, Object> target, Object obj) {
        return target.invoke(obj);
    }
}
