package g.n.a.d;

/**
 * Stand-in for the banner library's entry interface (obfuscated name kept, no real-named twin in the
 * code): an item a banner shows, with the object its image is loaded from and its indicator text.
 */
public interface a_2 {
    Object getBannerPath();

    String getIndicatorText();
}
