// Stand-in for the com.geek.banner library's page transformer, written for this project: called for
// each page while the pages scroll, with the page's place relative to the shown one (0 shown, -1 one
// page to the left, 1 one page to the right).
package com.geek.banner.transformer;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float position);
}
