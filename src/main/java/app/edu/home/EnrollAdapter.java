/*
 * Lists registration records as RecyclerView rows, each showing a status label, the registration
 * date, the activity name and the activity's time span. A tap sends a logged-out user to the login
 * screen. Otherwise it opens the record's H5 detail page in a web activity, titled with the
 * activity name, but only when that URL is present.
 */
package app.edu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.eduBean.BaomingBean;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

/**
 * 报名
 * <p>
 */
public class EnrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BaomingBean> beans;

    public Context context;

    public EnrollAdapter(List<BaomingBean> homeNewsList, Context context) {
        this.beans = homeNewsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EnrollViewHolder) {

            BaomingBean entity = beans.get(position);
            EnrollViewHolder viewHolder = ((EnrollViewHolder) holder);
            // Only a status of "-1", compared ignoring case, counts as a successful registration.
            // Any other value, null included, shows the voided label.
            viewHolder.statusText.setText("-1".equalsIgnoreCase(entity.getStatus()) ? "报名成功" : "报名已作废");
            // createdDate is parsed with the default TimeUtils pattern and shown again as year,
            // month and day separated by dots.
            viewHolder.timeText.setText("报名时间：" + TimeUtils.date2String(TimeUtils.string2Date(entity.getCreatedDate()), "yyyy.MM.dd"));
            viewHolder.titleText.setText(TextUtils.isEmpty(entity.getActivityName()) ? "" : entity.getActivityName());

            // The emptiness checks read beginTime and endTime, but the text uses the beginTime2
            // and endTime2 variants. With no begin, only the end is shown; with no end, only the
            // begin; otherwise both are joined by a hyphen.
            if (TextUtils.isEmpty(entity.getBeginTime())) {
                viewHolder.activityTimeText.setText(entity.getEndTime2());
            } else if (TextUtils.isEmpty(entity.getEndTime())) {
                viewHolder.activityTimeText.setText(entity.getBeginTime2());
            } else {
                viewHolder.activityTimeText.setText(entity.getBeginTime2() + "-" + entity.getEndTime2());
            }

            // Login is checked when the row is tapped, not when it is bound, so a user who logs in
            // later reaches the detail page without a rebind.
            holder.itemView.setOnClickListener(v -> {
                if (!SleafApplication.getInstance().isLogin()) {
                    EduLoginActivity.start(context, "");
                    return;
                }
                if (!TextUtils.isEmpty(entity.getVideoDetailH5Url())) {
                    WebWActivity.launchWebChasing(context, entity.getVideoDetailH5Url(), entity.getActivityName(), 1, false, false);
                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is only
        // reused at the same position. onCreateViewHolder ignores the type and inflates the same
        // layout.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baoming_layout, parent, false);
        return new EnrollViewHolder(view);
    }

    public class EnrollViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText, titleText, timeText, activityTimeText;

        public EnrollViewHolder(View view) {
            super(view);

            statusText = (TextView) view.findViewById(R.id.tv_status);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            activityTimeText = (TextView) view.findViewById(R.id.tv_activity_time);

        }
    }

}
