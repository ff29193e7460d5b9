/*
 * Lazily creates one shared instance on first getInstance call, under a class lock; reset does
 * nothing.
 */
package app.banner.extra;

public class PopularBannerManager {
    public static PopularBannerManager instance;

    public static synchronized PopularBannerManager getInstance() {
        if (instance == null) {
            instance = new PopularBannerManager();
        }
        return instance;
    }

    public void reset() {
    }
}
