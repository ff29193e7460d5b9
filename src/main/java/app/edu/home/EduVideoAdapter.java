/*
 * Lists videos through BaseQuickAdapter and marks the entry whose isselect flag is set with a
 * playing colour and an animated indicator. A tap on any other row goes to the registered
 * OnVideoClickListener with that row's adapter position. The adapter never changes isselect
 * itself, so the highlight moves only when the caller updates the beans and rebinds.
 */
package app.edu.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.EduVideolistBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyRelativeLayout;

import app.util.TimeFormatUtil;
import app.util.DrawableAnimator;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EduVideoAdapter extends BaseQuickAdapter<EduVideolistBean, BaseViewHolder> {

    public OnVideoClickListener listener;
    /**
     * setVideoList replaces this field and the adapter's data with the same list, keeping the two
     * in step.
     */
    public List<EduVideolistBean> videoList = new ArrayList<>();

    public EduVideoAdapter(List<EduVideolistBean> videoList) {
        super(R.layout.eduvideodetailsitem, videoList);
        this.videoList = videoList;
    }

    public void setVideoList(List<EduVideolistBean> videoList) {
        this.videoList = videoList;
        setNewInstance(videoList);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, EduVideolistBean video) {
        TextView titl = holder.itemView.findViewById(R.id.title);
        View viw = holder.itemView.findViewById(R.id.view);
        MyRelativeLayout rl_play = holder.itemView.findViewById(R.id.rl_play);
        ImageView imv=holder.itemView.findViewById(R.id.imv_living);
        ImageView image = holder.itemView.findViewById(R.id.image);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView zhanghao = holder.itemView.findViewById(R.id.time);

        // The separator view is shown only above the first row.
        if (holder.getAdapterPosition() == 0) {
            viw.setVisibility(View.VISIBLE);
        } else {
            viw.setVisibility(View.GONE);
        }


        // Both branches set title colour, indicator visibility and animation, because holders are
        // recycled and would otherwise keep the playing look of an earlier row.
        if (video.isselect) {
            titl.setTextColor(getContext().getColor(R.color.blue_playing));
            rl_play.setVisibility(View.VISIBLE);
            DrawableAnimator.startAnimation(imv );
        } else {
            rl_play.setVisibility(View.GONE);
            DrawableAnimator.stopAnimation(imv);
            titl.setTextColor(getContext().getColor(R.color.text_black));
        }
        titl.setText(video.mediaName);
        name.setText(!TextUtils.isEmpty(video.mediaSubTitle) ? video.mediaSubTitle : "");
        // duration is a numeric string handed to formatDuration; a value that is not a whole
        // number makes Long.parseLong throw NumberFormatException while binding.
        if (!TextUtils.isEmpty(video.duration)) {
            zhanghao.setText(TimeFormatUtil.formatDuration(Long.parseLong(video.duration)));
        } else {
            zhanghao.setText("");
        }
        ImageLoader.loadImageWithTransversal(getContext(), image, video.mediaCover);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already playing does nothing. setOnVideoClickListener
                // must have been called before any other row is tapped.
                if (!video.isselect) {
                    listener.onVideoClick(video, holder.getAdapterPosition());
                }

            }
        });
    }


    public interface OnVideoClickListener {

        void onVideoClick(EduVideolistBean videolistBean, int pos);

    }
}
