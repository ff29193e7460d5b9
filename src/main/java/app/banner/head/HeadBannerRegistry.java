/*
 * Lazily creates one shared instance on first getInstance call, under a class lock; reset does
 * nothing.
 */
package app.banner.head;

public class HeadBannerRegistry {
    public static HeadBannerRegistry instance;

    public static synchronized HeadBannerRegistry getInstance() {
        if (instance == null) {
            instance = new HeadBannerRegistry();
        }
        return instance;
    }

    public void reset(){
    }
}
