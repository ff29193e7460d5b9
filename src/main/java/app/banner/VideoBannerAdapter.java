/*
 * Turns a list of BannerResourceBean items into banner pages that all use one layout, and binds
 * each page by the item's type. Type 1 shows a still image with the video player hidden. Type 2
 * prepares a muted player over a background image. Each bound holder is stored in one of two maps,
 * keyed by bindItem's type argument. Later calls work on those stored holders: showCovers reveals
 * the head background on type-1 pages, and resumeVideos stops playback and restores the cover on
 * type-2 pages. viewMode, fixed at construction, decides whether type-2 pages also show the play
 * icon, popularity text and corner mark.
 */
package app.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.BannerResourceBean;

import com.youth.banner.util.BannerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频Banner adapter
 */
public class VideoBannerAdapter extends BannerBaseAdapter<BannerResourceBean, RecyclerView.ViewHolder> {

    /**
     * Used only as the context for ImageLoader calls in bindItem.
     */
    public Context appContext;
    /**
     * Any value other than 0 adds the play icon, popularity and corner-mark handling to type-2
     * pages; 0 gives the plain binding.
     */
    public int viewMode;

    /**
     * A later bind with the same key replaces the stored holder, and nothing here ever removes an
     * entry.
     */
    public Map<Integer, VideoBannerViewHolder> typeOneHolders;
    /**
     * resumeVideos walks these holders to stop playback.
     */
    public Map<Integer, VideoBannerViewHolder> typeTwoHolders;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May stay null; the click handler checks it before each call, so clicks do nothing until
     * setClickListener is called.
     */
    public ItemClickListener clickListener;

    public VideoBannerAdapter(Context context, List<BannerResourceBean> data, int viewMode) {
        super(data);
        this.appContext = context;
        this.viewMode = viewMode;
        // Both maps start empty and fill only as pages are bound.
        typeTwoHolders = new HashMap<>();
        typeOneHolders = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter position is first mapped to a data index by getRealPosition, and the item's
        // own getType becomes the view type. bindItem handles only 1 and 2; any other value gets
        // just the click listener.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every type inflates the same layout and bindItem sets the
        // differences. RecyclerView pools holders per view type, so a type-2 holder never carries
        // type-1 state such as the hidden player.
        return new VideoBannerViewHolder(BannerUtils.getView(parent, R.layout.banner_popular_video));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, BannerResourceBean data, int position, int realPosition, final int type) {
        // This comes from getItemViewType, which is the data type for this position.
        int viewType = holder.getItemViewType();
        AdultData bannerData = data.getBannerData();
        VideoBannerViewHolder myHolder = (VideoBannerViewHolder) holder;

        // The listener is set again on every bind, so a recycled holder reports the position of
        // its current bind and not of an earlier one.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });

        switch (viewType) {
            case 1:
                // Type 1 is image-only, so both the player and the head background are hidden.
                myHolder.player.setVisibility(View.GONE);
                ImageLoader.loadImageWithDefault(appContext, myHolder.background, bannerData.getLandscapePost());
                myHolder.nameText.setText(bannerData.getTitle());
                myHolder.descText.setText(bannerData.getSubTitle());
                myHolder.headBackground.setVisibility(View.GONE);

                typeOneHolders.put(type, myHolder);
                break;
            case 2:
                if(this.viewMode == 0){
                    myHolder.player.setMute(true);
                    // Type-2 items must carry a title URL object; a null getTitleUrlVo here throws
                    // a NullPointerException.
                    myHolder.player.setUrl(bannerData.getTitleUrlVo().getQualityUrl());
                    ImageLoader.loadImageWithDefault(appContext, myHolder.background, bannerData.getLandscapePost());
                    myHolder.nameText.setText(bannerData.getTitle());
                    myHolder.descText.setText(bannerData.getSubTitle());

                    // The holder is registered so that resumeVideos can later stop this player.
                    typeTwoHolders.put(type, myHolder);
                }
                else{
                    myHolder.player.setMute(true);
                    myHolder.player.setUrl(bannerData.getTitleUrlVo().getQualityUrl());
                    ImageLoader.loadImageWithDefault(appContext, myHolder.background, bannerData.getLandscapePost());
                    myHolder.nameText.setText(bannerData.getTitle());
                    myHolder.descText.setText(bannerData.getSubTitle());
                    // The play icon is shown only in a non-zero viewMode.
                    myHolder.playIcon.setVisibility(View.VISIBLE);

                    typeTwoHolders.put(type, myHolder);

                    // Popularity text takes priority over any corner mark. For example, with
                    // popularity "1.2k" the look text shows "1.2k" and both marks are hidden
                    // whatever the corner data says. With empty popularity and a mark named "SMG",
                    // only the SMG icon shows.
                    if (TextUtils.isEmpty(bannerData.getPopularity())) {
                        myHolder.lookText.setVisibility(View.GONE);

                        // Every branch below sets both smgIcon and tipText, so a recycled holder
                        // never keeps a mark from its previous item.
                        if (bannerData.getCornerMarkVo() != null && !TextUtils.isEmpty(bannerData.getCornerMarkVo().getCornerMarkName())) {
                            // SMG 图标角标
                            if ("SMG".equals(bannerData.getCornerMarkVo().getCornerMarkName())) {
                                myHolder.smgIcon.setVisibility(View.VISIBLE);
                                myHolder.tipText.setVisibility(View.GONE);

                                // 颜色角标
                            } else if (!TextUtils.isEmpty(bannerData.getCornerMarkVo().getBackgroundLeftColor())
                                    && !TextUtils.isEmpty(bannerData.getCornerMarkVo().getBackgroundRightColor())
                                    && !TextUtils.isEmpty(bannerData.getCornerMarkVo().getNameColor())) {
                                // A coloured mark needs all three colours. If any one is empty,
                                // the code falls through to hiding both marks.
                                CornerMarkDrawer.draw(bannerData.getCornerMarkVo().getBackgroundLeftColor(),
                                        bannerData.getCornerMarkVo().getBackgroundRightColor(),
                                        bannerData.getCornerMarkVo().getNameColor(),
                                        bannerData.getCornerMarkVo().getCornerMarkName(),
                                        8.0F, myHolder.tipText);
                                myHolder.tipText.setVisibility(View.VISIBLE);
                                myHolder.smgIcon.setVisibility(View.GONE);

                            } else {
                                myHolder.smgIcon.setVisibility(View.GONE);
                                myHolder.tipText.setVisibility(View.GONE);
                            }

                        } else {
                            myHolder.smgIcon.setVisibility(View.GONE);
                            myHolder.tipText.setVisibility(View.GONE);
                        }

                    } else {
                        myHolder.lookText.setVisibility(View.VISIBLE);
                        myHolder.tipText.setVisibility(View.GONE);
                        myHolder.smgIcon.setVisibility(View.GONE);
                        myHolder.lookText.setText(bannerData.getPopularity());
                    }

                }


                break;

        }
    }

    public VideoBannerViewHolder getTypeOneHolder(Integer key) {
        // Returns null when no type-1 holder was bound under this key.
        return typeOneHolders.get(key);
    }

    public VideoBannerViewHolder getTypeTwoHolder(Integer key) {
        return typeTwoHolders.get(key);
    }

    public void showCovers(){
        // Each holder is handled in its own try block, so one failure is logged and the loop goes
        // on with the rest.
        for (Integer key : typeOneHolders.keySet()) {
            try {
                if (null != getTypeOneHolder(key)) {
                    getTypeOneHolder(key).headBackground.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                Log.e("VideoBannerError", "停止视频播放出错 " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * stop all banner videos
     */
    public void resumeVideos() {
        // The stored type-2 holders are put back to their cover state. The player is stopped, the
        // background and play icon are set visible at full alpha, and the head background is
        // shown. A failure on one holder is logged and does not stop the others.
        for (Integer key : typeTwoHolders.keySet()) {
            try {

                if (null != getTypeTwoHolder(key)) {
                    getTypeTwoHolder(key).player.stopPlayback();
                    getTypeTwoHolder(key).background.setVisibility(View.VISIBLE);
                    getTypeTwoHolder(key).background.setAlpha(1f);
                    getTypeTwoHolder(key).playIcon.setAlpha(1f);
                    getTypeTwoHolder(key).headBackground.setVisibility(View.VISIBLE);
                }

            } catch (Throwable e) {
                Log.e("VideoBannerError", "停止视频播放出错 " + e.getLocalizedMessage());
            }
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        // This replaces any earlier listener; passing null turns clicks off.
        this.clickListener = clickListener;
    }
}
