package unnamed;

/**
 * Stand-in for the native-ad SDK's event type, passed to AdEventListener.onAdEvent. The stand-in
 * ads raise no events.
 */
public class AdEvent {
}
