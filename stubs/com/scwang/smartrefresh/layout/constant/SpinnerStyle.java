// Stand-in for SmartRefreshLayout 1.1's SpinnerStyle, written for this project: how a header or
// footer moves; Translate = it slides in with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
