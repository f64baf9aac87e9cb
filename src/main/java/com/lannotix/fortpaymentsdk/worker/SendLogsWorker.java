package com.lannotix.fortpaymentsdk.worker;

import kotlin.jvm.functions.Function1;

/**
 * The handlers that the Rx dispatchers (ConsumerDispatcher, FunctionDispatcher) call for this class by
 * index: each hands obj to target.
 */
public final class SendLogsWorker {

    private SendLogsWorker() {
    }

    public static void acceptResult(Function1<Object, Object> target, Object obj) {
        target.invoke(obj);
    }

    public static Object mapResult(Function1<Object, Object> target, Object obj) {
        return target.invoke(obj);
    }
}
