/*
 * Lazily creates one shared instance on first getInstance call, under a class lock; reset does
 * nothing.
 */
package app.banner.extra;

public class ExtraBannerManager {
    public static ExtraBannerManager instance;

    public static synchronized ExtraBannerManager getInstance() {
        if (instance == null) {
            instance = new ExtraBannerManager();
        }
        return instance;
    }

    public void reset() {
    }
}
