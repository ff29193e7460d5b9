/*
 * Handles a tap on one school cell. It first reports the click with the current filter and the
 * item's position, then opens the school's details screen with the id as a string and the name.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;

import cn.soldemex.edu.model.eduBean.SchoolBean;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;

import app.common.module.util.ExposureReporter;

class SchoolClickListener implements View.OnClickListener {
    private final SchoolAdapter adapter;
    private final SchoolBean bean;

    SchoolClickListener(SchoolAdapter adapter, SchoolBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Positions are reported 1-based: the first cell, at adapter position 0, is sent as 1.
        ExposureReporter.trackSearchResultClick(SchoolAdapter.contextOf(adapter), "", "", "学校", EduMxmsFragment.getSchoolName(adapter.fragment), "校师佳课", bean.id + "", bean.name, "", true, "输入词", EduMxmsFragment.getAdapter(adapter.fragment).getItemPosition(bean) + 1);
        MxmsdetailsActivity.launch(EduMxmsFragment.getEduActivity(adapter.fragment),bean.id+"",bean.name);
    }
}
