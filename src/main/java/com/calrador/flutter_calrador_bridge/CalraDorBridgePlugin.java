package com.calrador.flutter_calrador_bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.payment.paymentsdk.PaymentSdkActivity;
import com.payment.paymentsdk.QuerySdkActivity;
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration;
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails;

import java.util.HashMap;
import java.util.Map;

import channel.EventEmitter;
import channel.EventStreamListener;

/**
 * The bridge a Flutter app's engine talks to: it takes the app's method calls by name, each with an
 * argument map, and sends payment and query outcomes to the app as maps on its event stream.
 */
public final class CalraDorBridgePlugin {

    /** Set by EventChannelHandler when the app subscribes to the event stream. */
    public EventEmitter eventEmitter;

    private final Activity activity;

    public CalraDorBridgePlugin(Activity activity) {
        this.activity = activity;
    }

    /** The listener the host registers for the plugin's event stream. */
    public EventStreamListener getEventStreamListener() {
        return new EventChannelHandler(this);
    }

    /**
     * Starts what the method names, with the arguments read as its configuration (through JSON, as
     * the adapters read results). Returns false for a method the plugin does not have.
     */
    public boolean onMethodCall(String method, Map<String, Object> arguments) {
        Gson gson = new Gson();
        String json = gson.toJson(arguments);
        switch (method) {
            case "queryTransaction":
                QuerySdkActivity.queryTransaction(activity, gson.fromJson(json, PaymentSDKQueryConfiguration.class), new QueryCallbackAdapter(this));
                return true;
            case "startAlternativePaymentMethods":
                PaymentSdkActivity.startAlternativePaymentMethods(activity, gson.fromJson(json, PaymentSdkConfigurationDetails.class), new PaymentCallbackAdapter(this));
                return true;
            case "startSamsungPayment":
                PaymentSdkActivity.startSamsungPayment(activity, gson.fromJson(json, PaymentSdkConfigurationDetails.class), (String) arguments.get("samsungPayToken"), new PaymentCallbackAdapter(this));
                return true;
            default:
                return false;
        }
    }

    /**
     * Emits code, message and status, the trace when there is one, and the details as a map under
     * "data" when there are any.
     */
    public static void emitResult(CalraDorBridgePlugin plugin, int code, String message, String status, String trace, Object details) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("status", status);
        if (trace != null) {
            result.put("trace", trace);
        }
        if (details != null) {
            Gson gson = new Gson();
            result.put("data", gson.fromJson(gson.toJson(details), new HashMapTypeToken().getType()));
        }
        plugin.eventEmitter.emit(result);
    }
}
