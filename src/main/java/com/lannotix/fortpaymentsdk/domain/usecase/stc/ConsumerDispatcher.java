/*
 * Lets one io.reactivex Consumer class serve many callbacks. Each instance pairs a fixed int
 * selector with a Kotlin Function1. On every accept it hands that function and the emitted value
 * to one static handler in a use case, view model, view or worker. Because the selector never
 * changes, a given instance always reaches the same handler. The code that creates an instance
 * must choose the index for the handler it intends, since nothing here checks that target fits
 * that handler.
 */
package com.lannotix.fortpaymentsdk.domain.usecase.stc;

import kotlin.jvm.functions.Function1;

import com.lannotix.fortpaymentsdk.presentation.init.ValidateViewModel;
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpViewModel;
import com.lannotix.fortpaymentsdk.presentation.stc.pay.StcPayViewModel;
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcViewModel;
import com.lannotix.fortpaymentsdk.presentation.threeds.ThreeDsViewModel;
import com.lannotix.fortpaymentsdk.presentation.viewmodel.PayViewModel;
import com.lannotix.fortpaymentsdk.views.FortCardNumberView;
import com.lannotix.fortpaymentsdk.worker.SendLogsWorker;

import io.reactivex.functions.Consumer;

// Routes an Rx consumer call to the static handler selected by index.
public final class ConsumerDispatcher implements Consumer {
    /**
     * Chooses the handler. 0 to 16 select the listed cases, and any other value, including
     * negatives, goes to the default branch.
     */
    public final int index;
    /**
     * Handed unchanged as the first argument to the selected handler; this class never invokes it
     * itself.
     */
    public final Function1 target;

    public ConsumerDispatcher(int index, Function1 target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Example: index 9 calls RepeatStcViewModel.acceptGenerateOtp(target, obj) and returns.
        // Index 17 and index -1 both end up in SendLogsWorker.acceptResult.
        switch (this.index) {
            case 0: {
                GenerateOtpUseCase.invokeConsumer(target, obj);
                return;
            }
            case 1: {
                GetCustomerAccountUseCase.invokeConsumer(target, obj);
                return;
            }
            case 2: {
                ValidateViewModel.acceptResult(target, obj);
                return;
            }
            case 3: {
                ValidateViewModel.acceptError(target, obj);
                return;
            }
            case 4: {
                ValidateViewModel.acceptSubscription(target, obj);
                return;
            }
            case 5: {
                ValidateViewModel.acceptNext(target, obj);
                return;
            }
            case 6: {
                StcGenerateOtpViewModel.invokeCallback(target, obj);
                return;
            }
            case 7: {
                StcPayViewModel.invokeCallback(target, obj);
                return;
            }
            case 8: {
                RepeatStcViewModel.acceptGetCustomerAccount(target, obj);
                return;
            }
            case 9: {
                RepeatStcViewModel.acceptGenerateOtp(target, obj);
                return;
            }
            case 10: {
                ThreeDsViewModel.forwardResult(target, obj);
                return;
            }
            case 11: {
                ThreeDsViewModel.forwardError(target, obj);
                return;
            }
            case 12: {
                PayViewModel.acceptResult(target, obj);
                return;
            }
            case 13: {
                PayViewModel.acceptError(target, obj);
                return;
            }
            case 14: {
                PayViewModel.acceptSubscription(target, obj);
                return;
            }
            case 15: {
                PayViewModel.acceptNext(target, obj);
                return;
            }
            case 16: {
                FortCardNumberView.acceptResult(target, obj);
                return;
            }
            // Covers every index outside 0 to 16, so an unexpected selector does not throw here
            // but reaches this handler.
            default: {
                SendLogsWorker.acceptResult(target, obj);
                return;
            }
        }
    }
}
