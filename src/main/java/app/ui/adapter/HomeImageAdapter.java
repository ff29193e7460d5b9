/*
 * Binds ContentVosBean items to image cards from item_home_type_img, through the e_2 base adapter
 * and a holder built on a_2. Each bind sets the leading startView, mode-dependent colors and cover
 * background from AppConfig.isTypeOne(), an optional corner mark, the title text and the framed
 * cover image. When a holder is recycled, its Glide request on photoView is cleared so a late
 * image cannot land in a view that now shows another item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.ContentVosBean;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.AppConfig;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import g.t.a.d.a_2;
import g.t.a.d.e_2;

public class HomeImageAdapter extends e_2<ContentVosBean> {

    public String pageName, pageId;
    public String tag;

    public HomeImageAdapter(Context context, String tag, String pageName, String pageId) {
        super(context);
        this.tag = tag;
        this.pageName = pageName;
        this.pageId = pageId;

    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new HomeImageViewHolder(parent);
    }
    /**
     * Glide.clear cancels any load still running for this ImageView and releases what it showed
     * before the holder is bound to another item.
     */
    @Override
    public void onViewRecycled(@NonNull a_2 holder) {
        super.onViewRecycled(holder);
        HomeImageViewHolder imgHolder = (HomeImageViewHolder) holder;
        if (imgHolder.photoView != null)
            Glide.with(t()).clear(imgHolder.photoView);
    }


    public class HomeImageViewHolder extends a_2<ContentVosBean> {

        /**
         * These field initializers run after super(parent, R.layout.item_home_type_img) returns,
         * so they rely on itemView being available by then.
         */
        public ImageView photoView = itemView.findViewById(R.id.img_photo);
        public TextView nameText = itemView.findViewById(R.id.tv_name);
        public View startView = itemView.findViewById(R.id.v_start);
        public View coverTextView = itemView.findViewById(R.id.v_cover_text);
        public View yyView = itemView.findViewById(R.id.v_yy);
        public TextView imgTextView = itemView.findViewById(R.id.tv_img);
        public View bgView = itemView.findViewById(R.id.v_bg);
        public ImageView smgIcon = itemView.findViewById(R.id.iv_smg);
        public TextView tipText = itemView.findViewById(R.id.tv_tip);


        public HomeImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_type_img);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void i(ContentVosBean model) {

            // startView is shown only when f() returns 0. Otherwise it is set to GONE, so it takes
            // no space.
            if (f() == 0) {

                startView.setVisibility(View.VISIBLE);

            } else {

                startView.setVisibility(View.GONE);
            }

            // Both branches set yyView, the name color and the cover background, so a recycled
            // holder never keeps the other mode's look.
            if (AppConfig.isTypeOne()) {
                yyView.setVisibility(View.INVISIBLE);
                nameText.setTextColor(e().getResources().getColor(R.color.white));
                coverTextView.setBackgroundResource(R.mipmap.cover_text_adult);

            } else {

                yyView.setVisibility(View.VISIBLE);
                nameText.setTextColor(e().getResources().getColor(R.color.search_c));
                coverTextView.setBackgroundResource(R.mipmap.cover_text_child);
            }

            // A mark name equal to "SMG" shows smgIcon. Any other non-empty name is drawn into
            // tipText only when the left, right and name colors are all non-empty. Every other
            // case hides both views. Each branch sets both visibilities, so a reused holder never
            // keeps the previous item's mark.
            if(!TextUtils.isEmpty(model.cornerMarkName)){
                if(model.cornerMarkName.equals("SMG")){
                    smgIcon.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                }else if (!TextUtils.isEmpty(model.leftBgColour) && !TextUtils.isEmpty(model.rightBgColour) && !TextUtils.isEmpty(model.nameColor)  ) {
                    CornerMarkDrawer.drawCornerMark(model.leftBgColour,
                            model.rightBgColour,
                            model.nameColor,
                            model.cornerMarkName,
                            8.0f, tipText);
                    tipText.setVisibility(View.VISIBLE);
                    smgIcon.setVisibility(View.GONE);

                }else {
                    smgIcon.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                }


            }else {
                smgIcon.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }

            nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            nameText.setText(model.topicContentName);

            // The measured width of nameText is converted from px to dp and decides coverTextView.
            // Below 99 dp the cover is INVISIBLE, which keeps its space; otherwise it is VISIBLE.
            // For example, 270 px at density 3 is 90 dp, so the cover is hidden.
            float v = SizeUtils.getMeasuredWidth(nameText);
            float v1 = SizeUtils.px2dp(v);
            Log.e("dsa",v+"---"+v1);
            if(v1<99){
                coverTextView.setVisibility(View.INVISIBLE);
            }else {
                coverTextView.setVisibility(View.VISIBLE);
            }
            imgTextView.setText(model.topicContentName);
            // imgTextView gets the title before this call, which also receives imgTextView and
            // bgView along with photoView.
            ImageLoader.loadFramedImageAndHide(e(), photoView, model.topicContentCover,imgTextView,bgView);

            photoView.setOnClickListener(v1x -> {
            });

            // A TextView with marquee ellipsizing scrolls only while it is selected or focused, so
            // this turns scrolling on for nameText if its layout uses marquee.
            nameText.setSelected(true);
        }
    }
}
