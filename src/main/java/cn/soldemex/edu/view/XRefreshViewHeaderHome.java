/*
 * Keeps the parent's layout unchanged and only recolours the hint, after super has created
 * hintText.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Color;

/**
 * 首页（HomeFragment）的下拉刷新头：提示文字为白色，其余同 XRefreshViewHeader。
 */
public class XRefreshViewHeaderHome extends XRefreshViewHeader {

    public XRefreshViewHeaderHome(Context context) {
        super(context);
        hintText.setTextColor(Color.WHITE);
    }
}
