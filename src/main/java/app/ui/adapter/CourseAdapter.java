/*
 * Shows a list of CourseVO rows as item_course cards in a refresh-view recycler adapter. Each bind
 * sets the title colour from AppConfig, builds a one- or two-line label from entryType, and loads
 * the cover. In edit mode it shows a selection icon. The courses list, editMode and listener are
 * plain shared fields. The click handler reads editMode when tapped, so setEditMode changes click
 * behaviour at once. Icon visibility changes only on the next bind, because nothing here calls a
 * notify method.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.eduBean.CourseVO;
import cn.soldemex.edu.video.EduFullScreenActivity;

import app.util.AppConfig;
import app.util.ImageLoader;
import app.util.CastManager;

import com.bumptech.glide.Glide;

import java.util.List;

public class CourseAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<CourseAdapter.CourseViewHolder> {

    /**
     * Held by reference; positions index straight into this list, so the caller must notify the
     * adapter after changing it.
     */
    public List<CourseVO> courses;
    public Context context;
    public boolean editMode = false;

    /**
     * Called only for edit-mode taps and never null-checked, so setListener must run before edit
     * mode is used.
     */
    public CourseClickListener listener;

    public CourseAdapter(Context context, List<CourseVO> courses) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public CourseViewHolder getViewHolder(View convertView) {
        // Holders built here skip the view lookup and have null fields, while onBindViewHolder
        // dereferences them, so bound holders must come from onCreateViewHolder.
        return new CourseViewHolder(convertView, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(CourseViewHolder holder, int position, boolean isScrolling) {

        if (AppConfig.isTypeOne()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_c));
        }

        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        // The icon image follows course.isSelect even while the icon is GONE, so it is already
        // correct when edit mode turns on.
        CourseVO course = courses.get(position);
        if (course.isSelect) {
            holder.selectIcon.setImageResource(R.mipmap.icon_green_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.icon_course_unselsect);
        }
        // entryType picks the second line. 1 gives lesson-unit and 2 gives grade-lesson. 3 gives
        // grade-lesson with schoolName appended with no separator. Any other value shows the title
        // alone. For example, titleName "Math", grade "G3", lesson "L2" with type 2 gives
        // "Math\nG3-L2".
        if (course.entryType == 1) {
            holder.nameText.setText(course.titleName + "\n" + course.lesson + "-" + course.unit);
        } else if (course.entryType == 2) {
            holder.nameText.setText(course.titleName + "\n" + course.grade + "-" + course.lesson);
        } else if (course.entryType == 3) {
            holder.nameText.setText(course.titleName + "\n" + course.grade + "-" + course.lesson + course.schoolName);
        } else {
            holder.nameText.setText(course.titleName);
        }

        holder.imgText.setText(course.titleName);
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        ImageLoader.loadFramedImageAndHide(context, holder.photo, course.titleCover, holder.imgText, holder.bgView);
        // The lambda captures this bind's course, so a recycled holder gets a fresh handler on
        // every bind.
        holder.itemLayout.setOnClickListener(view -> {
            if (editMode) {
                listener.onCourseClick(course);
            } else {
                // The cast source name is set before launching playback. entryType is passed as
                // its decimal string, so 2 becomes "2".
                CastManager.getInstance().setSourceName("我的课程");
                EduFullScreenActivity.launchHistoryVideo(
                        context,
                        course.titleName,
                        course.titleId,
                        course.subjectId,
                        String.valueOf(course.entryType),
                        course.schoolId,
                        true
                );

            }

        });
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup container, int position, boolean isScrolling) {
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_course, container, false);
        return new CourseViewHolder(convertView, true);
    }

    @Override
    public int getAdapterItemCount() {
        return courses.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses one
     * row's holder for another position.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull CourseViewHolder holder) {
        // Runs the base recycling first, then cancels any Glide load still targeting this holder's
        // photo.
        super.onViewRecycled(holder);
        // photo is null for holders from getViewHolder, which skip the view lookup.
        if (null != holder.photo) {
            // release the image request bound to the recycled view
            Glide.with(context).clear(holder.photo);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }

    public interface CourseClickListener {
        void onCourseClick(CourseVO course);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView photo;
        public ImageView selectIcon;
        public TextView imgText;
        public View bgView;
        public LinearLayout itemLayout;

        /**
         * binding false leaves every field null. Only true looks up the item_course children.
         */
        public CourseViewHolder(View view, boolean binding) {
            super(view);
            if (binding) {
                nameText = (TextView) view.findViewById(R.id.tv_name);
                photo = (ImageView) view.findViewById(R.id.img_photo);
                selectIcon = (ImageView) view.findViewById(R.id.iv_select);
                imgText = (TextView) view.findViewById(R.id.tv_img);
                bgView = view.findViewById(R.id.h_bg);
                itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            }
        }
    }
}
