package unnamed;

/**
 * Stand-in for the ad SDK's banner size, under its obfuscated name.
 */
public class agx {
    public static final agx BANNER_HEIGHT_50 = new agx(50);

    final int height;

    agx(int height) {
        this.height = height;
    }
}
