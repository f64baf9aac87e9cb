/*
 * Passes payment SDK callbacks to the plugin's emitResult, turning errors, completion and
 * cancellation into code, message, status, trace and transaction-detail arguments.
 */
package com.calrador.flutter_calrador_bridge;

import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface;

public final class PaymentCallbackAdapter implements CallbackPaymentInterface {

    public final CalraDorBridgePlugin plugin;

    public PaymentCallbackAdapter(CalraDorBridgePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onError(PaymentSdkError calraDorError) {
        // The error code is a boxed Integer; when it is null the code falls back to 0, and the
        // message and trace still pass through.
        if (calraDorError.getCode() != null) {
            CalraDorBridgePlugin.emitResult(this.plugin,calraDorError.getCode().intValue(), calraDorError.getMsg(),"error",calraDorError.getTrace(),null);
        } else {
            CalraDorBridgePlugin.emitResult(this.plugin,0, calraDorError.getMsg(),"error",calraDorError.getTrace(),null);
        }
    }

    @Override
    public void onPaymentFinish(PaymentSdkTransactionDetails calraDorTransactionDetails) {
        // Success is reported with the fixed code 200, no trace, and the transaction details as
        // the data argument.
        CalraDorBridgePlugin.emitResult(this.plugin,200,"success","success",null,calraDorTransactionDetails);
    }

    @Override
    public void onPaymentCancel() {
        CalraDorBridgePlugin.emitResult(this.plugin,0,"Cancelled","event",null,null);
    }
}
