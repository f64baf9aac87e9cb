/*
 * Lets one io.reactivex Function class stand in for several mapping steps. Each instance stores a
 * fixed index and a Kotlin Function1. On each apply, the index picks a static handler that
 * receives that function and the upstream value, and whatever the handler returns becomes the
 * mapped item.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc;

import kotlin.jvm.functions.Function1;

import com.lannotix.fortpaymentsdk.presentation.viewmodel.PayViewModel;
import com.lannotix.fortpaymentsdk.worker.SendLogsWorker;

import io.reactivex.functions.Function;

// Routes an Rx mapping call to the static handler selected by index.
public final class FunctionDispatcher implements Function {
    public final int index;
    public final Function1 target;

    public FunctionDispatcher(int index, Function1 target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Indices 0 to 6 pick the listed handlers, and any other value, negatives included,
        // returns SendLogsWorker.mapResult. Index 0 maps to GenerateOtpUseCase.invokeMapperSecond.
        switch (this.index) {
            case 0: {
                return GenerateOtpUseCase.invokeMapperSecond(target, obj);
            }
            case 1: {
                return GetCustomerAccountUseCase.invokeMapper(target, obj);
            }
            case 2: {
                return GetCustomerAccountUseCase.invokeMapperSecond(target, obj);
            }
            case 3: {
                return StcPurchaseUseCase.invokeMapper(target, obj);
            }
            case 4: {
                return StcPurchaseUseCase.invokeMapperSecond(target, obj);
            }
            case 5: {
                return PayViewModel.mapResult(target, obj);
            }
            case 6: {
                return PayViewModel.flatMapResult(target, obj);
            }
            default: {
                return SendLogsWorker.mapResult(target, obj);
            }
        }
    }
}
