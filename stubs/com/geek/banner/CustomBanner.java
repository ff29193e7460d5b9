// Stand-in for com.geek.banner.CustomBanner, written for this project: the same entry banner as
// Banner (pages, turning, dots, click and page listeners).
package com.geek.banner;

import android.content.Context;
import android.util.AttributeSet;

public class CustomBanner extends Banner {

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
