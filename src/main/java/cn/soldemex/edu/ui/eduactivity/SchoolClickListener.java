/*
 * Handles a tap on a school cell: it reports a search-result click with the activity's current
 * search key and the bean's position, then opens the details screen with the school's id and name.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;

import cn.soldemex.edu.model.eduBean.SchoolBean;

import app.common.module.util.ExposureReporter;

public class SchoolClickListener implements View.OnClickListener {
    private final SchoolAdapter adapter;
    private final SchoolBean bean;

    public SchoolClickListener(SchoolAdapter adapter, SchoolBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // getItemPosition is zero-based, so 1 is added; for example, the third cell reports 3.
        ExposureReporter.trackSearchResultClick(adapter.getItemContext(), "", "", "学校", adapter.activity.searchKey, "校师佳课", bean.id + "", bean.name, "", true, "输入词", adapter.activity.adapter.getItemPosition(bean) + 1);
        MxmsdetailsActivity.launch(adapter.activity, bean.id + "", bean.name);
    }
}
