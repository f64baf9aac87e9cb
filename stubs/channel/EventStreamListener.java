// Stand-in for the Flutter engine's event channel stream handler (not served by any registry): the host
// calls onSubscribe when its side starts listening, handing in the emitter, and onCancel when it stops.
package channel;

public interface EventStreamListener {
    void onSubscribe(Object arguments, EventEmitter emitter);

    void onCancel();
}
