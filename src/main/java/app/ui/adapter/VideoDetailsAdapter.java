/*
 * Renders VidedetailsData as cards with a landscape poster, a title and a subtitle through
 * BaseQuickAdapter's convert callback. Taps are forwarded with the item and its current adapter
 * position. The line limits of the two text views depend on which texts are present. A private
 * helper draws a corner mark from a CornerMarkVo into a TextView through CornerMarkDrawer.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.CornerMarkVo;
import cn.soldemex.edu.model.databean.VidedetailsData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsAdapter extends BaseQuickAdapter<VidedetailsData, BaseViewHolder> {

    public OnVideoClickListener listener;
    public List<VidedetailsData> videos = new ArrayList<>();

    public VideoDetailsAdapter(List<VidedetailsData> videos){
        super(R.layout.videodetailstransverse_item,videos);
        this.videos = videos;
    }

    @Override
    public void convert(BaseViewHolder holder, VidedetailsData item) {

        View leftView = holder.itemView.findViewById(R.id.v_left);
        ImageView photoView = holder.itemView.findViewById(R.id.img_photo);
        TextView titleView = holder.itemView.findViewById(R.id.tv_title);
        TextView subtitleView = holder.itemView.findViewById(R.id.tv_subtitle);
        TextView markerView = holder.itemView.findViewById(R.id.tv_marker);
        titleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
        subtitleView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

        // Only the item at position 0 shows leftView. Every other position hides it with GONE.
        if (holder.getAdapterPosition() == 0) {

            leftView.setVisibility(View.VISIBLE);

        } else {

            leftView.setVisibility(View.GONE);
        }
        // A null or empty text is written as "" explicitly, so a recycled holder does not keep the
        // previous item's title or subtitle.
        if (!TextUtils.isEmpty(item.getTitle())) {
            titleView.setText(item.getTitle());
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            subtitleView.setText(item.getSubTitle());
        } else {

            subtitleView.setText("");
        }
        // When both texts are present, each gets one line. When only the title is present, it gets
        // two lines, and when only the subtitle is present, it gets two lines. When neither is
        // present, both limits stay as the holder last had them. For example, title "A" with an
        // empty subtitle sets the title to 2 lines and leaves the subtitle's limit unchanged.
        if (!TextUtils.isEmpty(item.getSubTitle()) && !TextUtils.isEmpty(item.getTitle())) {
            subtitleView.setMaxLines(1);
            titleView.setMaxLines(1);
        } else if (!TextUtils.isEmpty(item.getTitle())) {

            titleView.setMaxLines(2);
        } else if (!TextUtils.isEmpty(item.getSubTitle())) {

            subtitleView.setMaxLines(2);
        }

        ImageLoader.loadImageWithDefault(getContext(), photoView, item.getLandscapePost());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the tap happens. setOnVideoClickListener must be
                // called before the first tap, because listener is called directly.
                listener.onVideoClick(item,holder.getAdapterPosition());
            }
        });
    }

    /**
     * The mark is drawn and shown only when the left, right and name colors are all non-empty.
     * Otherwise markerView is hidden. A null cornerMark leaves markerView's visibility unchanged.
     */
    private void setCornerMark(final CornerMarkVo cornerMark, TextView markerView) {

        if (cornerMark != null) {
            if (!TextUtils.isEmpty(cornerMark.getBackgroundLeftColor()) && !TextUtils.isEmpty(cornerMark.getBackgroundRightColor()) && !TextUtils.isEmpty(cornerMark.getNameColor())) {

                CornerMarkDrawer.drawCornerMark(cornerMark.getBackgroundLeftColor(),
                        cornerMark.getBackgroundRightColor(),
                        cornerMark.getNameColor(),
                        cornerMark.getCornerMarkName(),
                        8.0f, markerView);
                markerView.setVisibility(View.VISIBLE);
            } else {
                markerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps videos pointing at the same list passed to setNewInstance, which replaces the
     * adapter's data and refreshes the list.
     */
    public void setVideos(List<VidedetailsData> videos) {

        this.videos = videos;
        setNewInstance(videos);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {

        this.listener = listener;
    }

    public interface OnVideoClickListener {

        void onVideoClick(VidedetailsData video,int position);
    }
}
