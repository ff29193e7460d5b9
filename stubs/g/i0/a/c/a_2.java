package g.i0.a.c;

/**
 * Stand-in for the MZBannerView library's holder creator (obfuscated name kept, no real-named twin
 * in the code), written for this project: a() makes a new page holder; the banner asks for one per
 * page it shows.
 */
public interface a_2<VH extends b_2<?>> {
    VH a();
}
