/*
 * Lets the user pick a grade from a three-column grid and saves it before moving on to
 * EduActivity. onCreate reads optional role extras, sets up the grid, and then loadGrades fetches
 * the list and preselects the first entry. gradeList and selectedList are parallel lists holding
 * one flag per grade, with exactly one flag true once loaded, and the adapter draws each cell from
 * them. Confirming saves the choice on the server when the user is logged in, then saves it
 * locally, opens EduActivity and finishes.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.eduBean.GradeBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.activity.EduActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduWelcomeActivity extends BaseActivity {
    @BindView(R.id.re)
    public RecyclerView re;

    public BaseQuickAdapter adapter;
    /**
     * Index i of this list and of selectedList describes the same cell. convert reads the flag by
     * adapter position, so both lists must have the same length.
     */
    public List<GradeBean> gradeList = new ArrayList<>();
    public List<Boolean> selectedList = new ArrayList<>();

    /**
     * Hold the current choice. They stay empty until grades load, and an empty value makes confirm
     * ask the user to pick a grade.
     */
    public String gradeCode = "";
    public String gradeName = "";

    /**
     * Filled from extras that only startWelcomeActivityWithRole sets. With startWelcomeActivity,
     * isMine stays false and roleId and roleType are null.
     */
    public boolean isMine;
    public String roleId;
    public String roleType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_welcome);

        isMine = getIntent().getBooleanExtra("isMine", false);
        roleId = getIntent().getStringExtra("roleId");
        roleType = getIntent().getStringExtra("roleType");

        setupRecyclerView();
        loadGrades();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the page under its label each time it comes to the foreground. onPageStop is
        // called just before the activity leaves for EduActivity.
        ExposureReporter.trackPageEnter(this, "选择年级");
    }

    private void setupRecyclerView() {
        re.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<GradeBean, BaseViewHolder>(R.layout.hometopgardeitem) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, GradeBean gradeBean) {
                TextView textView = baseViewHolder.itemView.findViewById(R.id.text);
                TextView textSelect = baseViewHolder.itemView.findViewById(R.id.textselect);

                textView.setText(gradeBean.gradeName);
                textSelect.setText(gradeBean.gradeName);

                // Both labels show the same name. The flag decides whether the selected style or
                // the plain style is visible, and the other label is gone.
                if (selectedList.get(baseViewHolder.getAdapterPosition())) {
                    textSelect.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                } else {
                    textSelect.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        };
        re.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: with four grades and a tap on position 2, selectedList becomes false,
            // false, true, false. The full redraw that follows clears the old highlight.
            for (int i = 0; i < selectedList.size(); i++) {
                if (i == position) {
                    selectedList.set(i, true);
                } else {
                    selectedList.set(i, false);
                }
            }
            gradeCode = gradeList.get(position).gradeCode;
            gradeName = gradeList.get(position).gradeName;
            this.adapter.notifyDataSetChanged();
        });
    }

    private void loadGrades() {
        Map<String, Object> params = new HashMap<>();
        // On success the first grade is preselected, so confirm works without a tap. For an empty
        // list the adapter is left unchanged and gradeCode stays empty.
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/gradeList", params, new ApiCallback() {
            @Override
            public void onFail(String s) {
                dismissLoading();
                ToastUtils2.showToast(s);
            }

            @Override
            public void onSuccess(String s) {
                dismissLoading();
                Entity entity = GradeBean.parse(s);
                gradeList.clear();
                try {
                    // dt is cast unchecked. If it is null or not a Collection, the exception lands
                    // in the catch below and a failure toast is shown.
                    gradeList.addAll((Collection<? extends GradeBean>) entity.dt);

                    if (gradeList.size() > 0) {
                        for (int index = 0; index < gradeList.size(); index++) {
                            // Index 0 becomes the default choice and every other index gets false,
                            // which keeps the two lists the same length.
                            if (index == 0) {
                                selectedList.add(true);
                                gradeCode = gradeList.get(0).gradeCode;
                                gradeName = gradeList.get(0).gradeName;

                            } else {
                                selectedList.add(false);
                            }
                        }
                        adapter.setList(gradeList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToast("年级列表加载失败");
                }
            }
        });
    }

    @OnClick({R.id.confirmed})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirmed:
                // Both values are non-empty only after a grade list has loaded with at least one
                // entry.
                if (TextUtils.isEmpty(gradeName) || TextUtils.isEmpty(gradeCode)) {
                    ToastUtils2.showToast("请选择年级");
                } else {
                    // For a logged-in user, updateGrade saves the grade on the server first, then
                    // does the local save and navigation in its success callback. Otherwise the
                    // grade is saved locally and the same steps run at once.
                    if (SleafApplication.getInstance().isLoggedIn()) {
                        updateGrade(gradeCode);
                    } else {
                        AppConfig.saveGrade(gradeCode, gradeName);
                        AppConfig.setExitMode(4);
                        ExposureReporter.onPageStop(this);
                        EduActivity.launchIfAllowed(this);
                        finish();
                    }

                }
                break;
            default:
                break;
        }
    }

    public static void startWelcomeActivity(Context context) {
        // Same guard and Activity cast as EduWebActivity.startWebActivity, with no role extras
        // added.
        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, EduWelcomeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    public static void startWelcomeActivityWithRole(Context context, boolean isMine, String roleId, String roleType) {
        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, EduWelcomeActivity.class);
        intent.putExtra("isMine", isMine);
        intent.putExtra("roleId", roleId);
        intent.putExtra("roleType", roleType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    /**
     * grade is stored locally only after the server accepts it. On failure the loading indicator
     * is dismissed, the message is shown and the user stays here to try again.
     */
    private void updateGrade(String grade) {
        beforeLoad();
        Map<String, Object> params = new HashMap<>();
        params.put("grade", grade);
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/updateGrade", params, new ApiCallback() {
            @Override
            public void onFail(String s) {
                dismissLoading();
                ToastUtils2.showToast(s);
            }

            @Override
            public void onSuccess(String s) {
                AppConfig.saveGrade(grade, gradeName);

                AppConfig.setExitMode(4);
                ExposureReporter.onPageStop(EduWelcomeActivity.this);
                EduActivity.launchIfAllowed(EduWelcomeActivity.this);
                finish();
            }
        });

    }
}
