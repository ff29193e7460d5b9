/*
 * Renders ContentVosBean items as home-screen video cards with a cover, title, watch progress and
 * an optional corner mark, themed by AppConfig.isTypeOne. k returns a new HomeVideoViewHolder for
 * each call. All per-item binding happens in the holder's i. Besides filling the views, i wires
 * the cover tap to set the play source to "首页" and start TestFullScreenActivity with the item's
 * titleId and contentId.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.ContentVosBean;
import cn.soldemex.edu.video.TestFullScreenActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class HomeVideoAdapter extends e_2<ContentVosBean> {

    public HomeVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new HomeVideoViewHolder(parent);
    }


    public class HomeVideoViewHolder extends a_2<ContentVosBean> {

        public ImageView coverView, playIcon, smgIcon;

        public TextView titleText, countText, tipText, tagText;
        public ProgressBar progressBar;
        private View startView, bgView, yyView, coverTextView;

        /**
         * All child views are looked up once here and reused on every later bind.
         */
        public HomeVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_type_video);
            coverView = itemView.findViewById(R.id.img_photo);
            titleText = itemView.findViewById(R.id.tv_name);
            tipText = itemView.findViewById(R.id.tv_tip);
            countText = itemView.findViewById(R.id.tv_count);
            progressBar = itemView.findViewById(R.id.progress_horizontal);
            playIcon = itemView.findViewById(R.id.iv_play);
            startView = itemView.findViewById(R.id.v_start);
            yyView = itemView.findViewById(R.id.v_yy);
            tagText = itemView.findViewById(R.id.tv_img);
            bgView = itemView.findViewById(R.id.h_bg);
            coverTextView = itemView.findViewById(R.id.v_cover_text);
            smgIcon = itemView.findViewById(R.id.iv_smg);
        }


        @Override
        public void i(final ContentVosBean vo) {

            // startView is shown only when f() returns 0 and hidden for any other value.
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }

            // Each branch sets the same five properties, so a reused holder never keeps the other
            // theme's look.
            if (AppConfig.isTypeOne()) {
                yyView.setVisibility(View.INVISIBLE);
                playIcon.setImageResource(R.mipmap.home_video_adult);
                titleText.setTextColor(e().getResources().getColor(R.color.white));
                progressBar.setProgressDrawable(e().getDrawable(R.drawable.pb_h_adult));
                coverTextView.setBackgroundResource(R.mipmap.cover_text_adult);
            } else {
                yyView.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.mipmap.home_video);
                titleText.setTextColor(e().getResources().getColor(R.color.search_c));
                progressBar.setProgressDrawable(e().getDrawable(R.drawable.pb_h_child));
                coverTextView.setBackgroundResource(R.mipmap.cover_text_child);
            }

            // "SMG" shows the icon instead of text. Any other mark name is drawn into tipText only
            // when leftBgColour, rightBgColour and nameColor are all non-empty. Otherwise, as with
            // an empty name, both the icon and tipText are hidden.
            if (!TextUtils.isEmpty(vo.cornerMarkName)) {
                if (vo.cornerMarkName.equals("SMG")) {
                    smgIcon.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(vo.leftBgColour) && !TextUtils.isEmpty(vo.rightBgColour) && !TextUtils.isEmpty(vo.nameColor)) {
                        CornerMarkDrawer.draw(vo.leftBgColour, vo.rightBgColour, vo.nameColor, vo.cornerMarkName, 8, tipText);
                        tipText.setVisibility(View.VISIBLE);
                        smgIcon.setVisibility(View.GONE);
                    } else {
                        smgIcon.setVisibility(View.GONE);
                        tipText.setVisibility(View.GONE);
                    }
                }

            } else {
                smgIcon.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }

            // Float division avoids integer truncation: 30 of 120 gives 0.25 × 100 = 25. With
            // totalDuration 0 the quotient is infinite, or NaN when playDuration is also 0, and
            // the int cast turns these into Integer.MAX_VALUE or 0.
            progressBar.setProgress((int) (((float) vo.playDuration / vo.totalDuration) * 100));
            // Shows titleName when present; otherwise shows playDuration formatted by
            // TimeFormatUtil.
            countText.setText(TextUtils.isEmpty(vo.titleName) ? TimeFormatUtil.formatDuration(vo.playDuration) : vo.titleName);
            titleText.setText(vo.topicContentName);
            tagText.setText(vo.topicContentName);
            // tagText and bgView are passed in alongside the cover so the loader can change their
            // visibility.
            ImageLoader.loadImageWithModeVisibility(e(), coverView, vo.topicContentCover, tagText,
                    bgView);
            countText.setTypeface(SleafApplication.getInstance().getTypefaceMedium());
            tipText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

            // The listener is replaced on every bind so the tap always opens the item currently
            // bound to this holder.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CastManager.getInstance().setPlaySource("首页");
                    TestFullScreenActivity.start(e(), vo.titleId, vo.contentId);
                }
            });
        }
    }
}
