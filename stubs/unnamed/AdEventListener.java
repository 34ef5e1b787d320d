package unnamed;

/**
 * Stand-in for the native-ad SDK's listener interface.
 */
public interface AdEventListener {
    void onAdClosed(AdItem ad);

    void onAdEvent(AdItem ad, AdEvent event);

    void onAdLoaded(AdItem ad);
}
