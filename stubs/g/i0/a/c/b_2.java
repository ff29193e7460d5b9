package g.i0.a.c;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the MZBannerView library's page holder (obfuscated name kept, no real-named twin in
 * the code), written for this project: b(Context) makes the page's view, a(Context, position, item)
 * fills it with the item at that position of the banner's pages.
 */
public interface b_2<T> {
    View b(Context context);

    void a(Context context, int position, T data);
}
