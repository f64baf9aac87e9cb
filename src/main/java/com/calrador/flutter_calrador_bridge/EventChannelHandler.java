/*
 * Stores the event emitter on the plugin when a listener subscribes, so the callback adapters can
 * send results through it; cancelling leaves it set.
 */
package com.calrador.flutter_calrador_bridge;

import channel.EventEmitter;
import channel.EventStreamListener;

public final class EventChannelHandler implements EventStreamListener {

    public final CalraDorBridgePlugin plugin;

    public EventChannelHandler(CalraDorBridgePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onSubscribe(Object arguments, EventEmitter emitter) {
        this.plugin.eventEmitter = emitter;
    }

    @Override
    public void onCancel() {

    }
}
