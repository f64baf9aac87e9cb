/*
 * Passes transaction-query callbacks to the plugin. Errors and cancellation go through emitResult,
 * while a result is built into a map here and emitted directly on the plugin's eventEmitter.
 */
package com.calrador.flutter_calrador_bridge;

import com.google.gson.Gson;
import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface;
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class QueryCallbackAdapter implements CallbackQueryInterface {

    public final CalraDorBridgePlugin plugin;

    public QueryCallbackAdapter(CalraDorBridgePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onError(PaymentSdkError calraDorError) {
        // A null error code is reported as 0.
        if (calraDorError.getCode() != null) {
            CalraDorBridgePlugin.emitResult(this.plugin, calraDorError.getCode().intValue(), calraDorError.getMsg(),"error",calraDorError.getTrace(),null);
        } else {
            CalraDorBridgePlugin.emitResult(this.plugin, 0,calraDorError.getMsg(),"error",calraDorError.getTrace(),null);
        }
    }

    @Override
    public void onResult(TransactionResponseBody transactionResponseBody) {

        // The map keys match the other responses: code, message, status and, when a body exists,
        // data.
        HashMap result = new HashMap();
        // With a null body the map has no data key but still reports success with code 200.
        if (transactionResponseBody != null) {
            // Round-trip through JSON to turn the response body into a map
            result.put("data", new Gson().fromJson(new Gson().toJson(transactionResponseBody), TypeToken.get(new ResultMapTypeToken().getType())));
        }
        result.put("code", 200);
        result.put("message", "success");
        result.put("status", "success");

        // eventEmitter is the emitter stored by EventChannelHandler.onSubscribe.
        this.plugin.eventEmitter.emit(result);
    }

    @Override
    public void onCancel() {
        CalraDorBridgePlugin.emitResult(this.plugin, 0,"Cancelled","event",null,null);
    }
}
