/*
 * Shows a horizontal strip of UserSelectModeVO entries. k creates a UserSelectViewHolder from the
 * item_user_h layout for every view type. The holder's i method sets the leading spacer, mode
 * label, item sizes and theme colours, then picks one of three states: an add tile, the selected
 * entry whose id equals SleafApplication's getExitRole value, or an unselected entry. Tapping the
 * photo calls the adapter's shared listener when a network connection exists, so setListener must
 * run before the first such tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.UserSelectModeVO;

import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyFrameLayout;

import app.util.ToastUtils2;
import app.util.ImageLoader;
import app.util.AppConfig;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

/**
 * Holds the selection callback for every holder, since each holder's click closure reads listener
 * from this adapter.
 */
public class UserSelectAdapter extends e_2<UserSelectModeVO> {

    public OnUserSelectListener listener;

    public UserSelectAdapter(Context context) {
        super(context);

    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        // Ignores viewType and always returns the same holder class.
        return new UserSelectViewHolder(parent);

    }

    public class UserSelectViewHolder extends a_2<UserSelectModeVO> {
        public ImageView photoView;
        public ImageView selectIcon;
        public ImageView unselectIcon;
        public TextView nameText;
        public TextView selectNameText;
        public ImageView addIcon;
        public ImageView addBg;
        public RelativeLayout itemLayout;
        public MyFrameLayout topBg;
        public RelativeLayout textLayout;
        public TextView topText;
        public View leftV;
        public ImageView childIcon;

        /**
         * All child views are looked up once here. i then only changes their content, sizes and
         * visibility.
         */
        public UserSelectViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_h);
            photoView = (ImageView) itemView.findViewById(R.id.img_photo);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            unselectIcon = (ImageView) itemView.findViewById(R.id.iv_unselect);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            selectNameText = (TextView) itemView.findViewById(R.id.tv_select_name);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            addBg = (ImageView) itemView.findViewById(R.id.iv_add_bg);
            childIcon = (ImageView) itemView.findViewById(R.id.iv_child);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            topBg = (MyFrameLayout) itemView.findViewById(R.id.topbg);
            topText = (TextView) itemView.findViewById(R.id.toptext);
            textLayout = (RelativeLayout) itemView.findViewById(R.id.rl_text);
            leftV = itemView.findViewById(R.id.v_left);

        }

        @Override
        public void i(UserSelectModeVO userSelectVO) {
            // The left spacer shows only when f() returns 0. Otherwise it is GONE, so a recycled
            // holder never keeps a stale spacer.
            if (f()== 0) {
                leftV.setVisibility(View.VISIBLE);
            } else {
                leftV.setVisibility(View.GONE);
            }if(userSelectVO.mode==1){
                topText.setText("标准模式");
            }else if(userSelectVO.mode==2){
                topText.setText("少儿模式");
            }else if(userSelectVO.mode==3){
                topText.setText("空中课堂");
            } else if(userSelectVO.mode==4){
                topText.setText("金色学堂");
            }
            // When s() has a size above 4, the item, the bottom band and the text block use dp_62
            // widths; otherwise they use dp_60. For example, five entries give dp_62 and four give
            // dp_60. itemLayout and textLayout get LinearLayout params, so their parent must be a
            // LinearLayout.
            if(UserSelectAdapter.this.s().size()>4){
                ViewGroup.LayoutParams toparams = new LinearLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_62),e().getResources().getDimensionPixelSize(R.dimen.dp_62));
                itemLayout.setLayoutParams(toparams);

                // The band is dp_25 high and pinned to the bottom of the item layout. Without
                // ALIGN_PARENT_BOTTOM it would sit at the top.
                RelativeLayout.LayoutParams paramsbg = new RelativeLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_62),e().getResources().getDimensionPixelSize(R.dimen.dp_25));
                // 设置topbg在RelativeLayout中的位置（底部）
                paramsbg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                topBg.setLayoutParams(paramsbg);


                ViewGroup.LayoutParams textparams = new LinearLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_62),ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayout.setLayoutParams(textparams);
            }else{
                ViewGroup.LayoutParams toparams = new LinearLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_60),e().getResources().getDimensionPixelSize(R.dimen.dp_60));
                itemLayout.setLayoutParams(toparams);

                RelativeLayout.LayoutParams paramsbg = new RelativeLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_60),e().getResources().getDimensionPixelSize(R.dimen.dp_25));
                // 设置topbg在RelativeLayout中的位置（底部）
                paramsbg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                topBg.setLayoutParams(paramsbg);


                ViewGroup.LayoutParams textparams = new LinearLayout.LayoutParams(e().getResources().getDimensionPixelSize(R.dimen.dp_60),ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayout.setLayoutParams(textparams);
            }
            nameText.setText(userSelectVO.name);
            selectNameText.setText(userSelectVO.name);
            selectNameText.setTypeface(SleafApplication.getInstance().getTypefaceLight());
            nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            // The band is shown here first so a holder recycled from an add tile shows it again.
            // The add branch below then hides it.
            topBg.setVisibility(View.VISIBLE);
            // Only one of the four theme checks applies. If none holds, the backgrounds and
            // colours from the previous bind remain.
            if (AppConfig.isTypeOne()) {
                unselectIcon.setBackgroundResource(R.drawable.shape_circle_gray_ux);
                addBg.setBackgroundResource(R.drawable.shape_circle_gray_x);
                selectIcon.setBackgroundResource(R.drawable.shape_circle_white);
                selectNameText.setTextColor(e().getResources().getColor(R.color.white));
                nameText.setTextColor(e().getResources().getColor(R.color.user_unselect));
            } else if (AppConfig.isTypeTwo()) {
                unselectIcon.setBackgroundResource(R.drawable.shape_circle_white_ux);
                addBg.setBackgroundResource(R.drawable.shape_circle_white);
                selectIcon.setBackgroundResource(R.drawable.shape_circle_orange);
                selectNameText.setTextColor(e().getResources().getColor(R.color.text_font));
                nameText.setTextColor(e().getResources().getColor(R.color.text_font));
            } else if (AppConfig.isTypeThree()) {
                unselectIcon.setBackgroundResource(R.drawable.shape_circle_white_ux);
                addBg.setBackgroundResource(R.drawable.shape_circle_white);
                selectIcon.setBackgroundResource(R.drawable.shape_circle_edu);
                selectNameText.setTextColor(e().getResources().getColor(R.color.text_font));
                nameText.setTextColor(e().getResources().getColor(R.color.text_font));
            } else if (AppConfig.isTypeFour()) {
                unselectIcon.setBackgroundResource(R.drawable.shape_circle_white_ux);
                addBg.setBackgroundResource(R.drawable.shape_circle_white);
                selectIcon.setBackgroundResource(R.drawable.shape_circle_eld);
                selectNameText.setTextColor(e().getResources().getColor(R.color.eldtextselect));
                nameText.setTextColor(e().getResources().getColor(R.color.text_font));
            }
            // Add tiles show the plus icon, its background, the unselected ring and the regular
            // name, and hide the band, selected parts and child icon. The photo is not reloaded
            // for them.
            if (userSelectVO.isAdd) {//添加角色
                topBg.setVisibility(View.GONE);
                addIcon.setVisibility(View.VISIBLE);
                addBg.setVisibility(View.VISIBLE);
                unselectIcon.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);
                selectNameText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                childIcon.setVisibility(View.GONE);
            } else {
                addIcon.setVisibility(View.GONE);
                addBg.setVisibility(View.GONE);
                childIcon.setVisibility(View.GONE);
                //是否选中
                if (userSelectVO.id.equals(SleafApplication.getInstance().getExitRole())) {
                    unselectIcon.setVisibility(View.GONE);
                    selectIcon.setVisibility(View.VISIBLE);
                    selectNameText.setVisibility(View.VISIBLE);
                    nameText.setVisibility(View.GONE);
                } else {
                    unselectIcon.setVisibility(View.VISIBLE);
                    selectIcon.setVisibility(View.GONE);
                    selectNameText.setVisibility(View.GONE);
                    nameText.setVisibility(View.VISIBLE);
                }

                //加载头像
                ImageLoader.loadImageWithDefault(e(), photoView, userSelectVO.img);
            }
            // A new listener is set on every bind so the click reports this row's item. Without a
            // connection it only shows a toast. With one, it calls listener.onSelect, which needs
            // setListener to have run first.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean mobileData = NetworkUtils.isConnected();
                    if (mobileData) {
                        listener.onSelect(userSelectVO);
                    } else {
                        ToastUtils2.showShortToast("无法连接到网络");
                    }
                }
            });
        }
    }

    public void setListener(OnUserSelectListener listener) {
        this.listener = listener;
    }

    public interface OnUserSelectListener {
        void onSelect(UserSelectModeVO select);
    }
}
