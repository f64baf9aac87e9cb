package com.calrador.flutter_calrador_bridge;

import com.google.gson.Gson;

import java.util.HashMap;

import channel.EventEmitter;

/**
 * The bridge a Flutter app's engine talks to: payment and query outcomes go to the app as maps on its
 * event stream.
 */
public final class CalraDorBridgePlugin {

    /** Set by EventChannelHandler when the app subscribes to the event stream. */
    public EventEmitter eventEmitter;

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
