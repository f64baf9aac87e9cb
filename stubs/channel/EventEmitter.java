// Stand-in for the Flutter engine's event channel sink (not served by any registry): the host app's side
// of an event stream, which receives each event the plugin emits. Only what the plugin calls.
package channel;

public interface EventEmitter {
    void emit(Object event);
}
