/*
 * Episode list for VideoDetailsActivity. Each VideoDramaVO row shows a title, subtitle, duration
 * and cover. Tapping an episode with status 1 reports an episode click to ExposureReporter and
 * opens TestFullScreenActivity. It opens either by episode number, using the order, total and
 * position set through setPlaybackInfo, or, when the activity holds a code, by code and jumpType.
 * Any other status shows a toast. The activity's public fields are read at tap time, not at bind
 * time.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.databean.VideoDramaVO;
import cn.soldemex.edu.ui.VideoDetailsActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;
import app.util.ToastUtils2;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class VideoDramaAdapter2 extends e_2<VideoDramaVO> {

    private VideoDetailsActivity activity;


    /**
     * These three fields are read only inside click handlers, so setPlaybackInfo takes effect on
     * the next tap without rebinding rows.
     */
    public int order;
    public int total;
    public int position;


    public VideoDramaAdapter2(VideoDetailsActivity problemActivity) {
        super(problemActivity);
        this.activity = problemActivity;
    }


    public void setPlaybackInfo(int position, int order, int total) {
        this.position = position;
        this.order = order;
        this.total = total;
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new DramaViewHolder(parent);
    }


    public class DramaViewHolder extends a_2<VideoDramaVO> {

        /**
         * Field initializers run after super(parent, R.layout.item_video_drama) returns, so
         * itemView is already available for these lookups.
         */
        public LinearLayout itemLayout = itemView.findViewById(R.id.ll_item);
        public ImageView coverView = itemView.findViewById(R.id.img_photo);
        public TextView countText = itemView.findViewById(R.id.tv_count);
        public TextView nameText = itemView.findViewById(R.id.tv_name);
        public TextView timeText = itemView.findViewById(R.id.tv_time);
        public View startView = itemView.findViewById(R.id.v_start);
        public TextView tagText = itemView.findViewById(R.id.tv_img);
        public View bgView = itemView.findViewById(R.id.h_bg);

        public DramaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_drama);
        }


        @Override
        public void i(VideoDramaVO videoDramaVO) {
            // startView is shown only when f() returns 0.
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            if (AppConfig.isTypeOne()) {
                countText.setTextColor(e().getResources().getColor(R.color.white));
                nameText.setTextColor(e().getResources().getColor(R.color.c8c8c8c));
            } else {
                countText.setTextColor(e().getResources().getColor(R.color.search_c));
                nameText.setTextColor(e().getResources().getColor(R.color.common_title));
            }

            nameText.setText(videoDramaVO.mediaSubTitle);
            countText.setText(videoDramaVO.mediaName);
            tagText.setText(videoDramaVO.mediaName);

            // duration is converted by TimeFormatUtil before display.
            timeText.setText(TimeFormatUtil.formatDuration(videoDramaVO.duration));

            countText.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            timeText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            // tagText and bgView are handed to the loader together with the cover view.
            ImageLoader.loadFramedImageAndHide(e(), coverView, videoDramaVO.mediaCover, tagText,
                    bgView);
            itemLayout.setOnClickListener(v -> {
                if (videoDramaVO.status == 1) {
                    // Reporting is wrapped so any exception, such as a null activity.bean or
                    // season, is only printed and navigation still proceeds.
                    try {
                        ExposureReporter.trackEpisodeClick(activity, activity.bean.dt.contentId, activity.bean.dt.contentTitle, videoDramaVO.titleId, videoDramaVO.mediaName, videoDramaVO.mediaType, activity.season.seriesId + "", activity.season.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(activity.code)) {
                        // When order is 1 the episode number is converted from the reversed
                        // display: with total 10, episodeNumber 3 becomes 10 − 3 + 1 = 8.
                        if (order == 1) {
                            //倒叙
                            CastManager.getInstance().setPlaySource(activity.referModule);
                            TestFullScreenActivity.startWithEpisode(e(), videoDramaVO.titleId, activity.contentId, total - videoDramaVO.episodeNumber + 1, position);
                        } else {
                            CastManager.getInstance().setPlaySource(activity.referModule);
                            TestFullScreenActivity.startWithEpisode(e(), videoDramaVO.titleId, activity.contentId, videoDramaVO.episodeNumber, position);
                        }
                    } else {
                        CastManager.getInstance().setPlaySource(activity.referModule);
                        Log.e("jkxid", videoDramaVO.titleId + "--" + activity.contentId + "---" + activity.jumpType + "---" + activity.code);
                        TestFullScreenActivity.startWithCode(e(), videoDramaVO.titleId, activity.contentId, activity.jumpType, activity.code);
                    }
                } else {
                    // Episodes whose status is not 1 do not open playback and only show a toast.
                    ToastUtils2.showPlainToast();
                }

            });


        }
    }
}
