/*
 * Binds the list of followed accounts with BaseQuickAdapter. An update badge, loaded from the
 * profile URL, is shown only when the item's isUpdate value is the string "1". The container of
 * the row at adapter position 0 gets all four margins set to 0.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.soldemex.R;
import cn.soldemex.edu.model.followbean.FollowData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class FollowAdapter2 extends BaseQuickAdapter<FollowData, BaseViewHolder> {
    /**
     * Kept pointing at the same list that the constructor and setFollows pass to the base class.
     */
    public List<FollowData> follows = new ArrayList<>();

    public FollowClickListener listener;


    public FollowAdapter2(List<FollowData> follows) {
        super(R.layout.myfollow_item, follows);
        this.follows = follows;
    }

    public void setFollows(List<FollowData> follows) {
        this.follows = follows;
        setNewInstance(follows);
    }


    @Override
    public void convert(BaseViewHolder holder, final FollowData follow) {
        LinearLayout lin = holder.itemView.findViewById(R.id.lin);
        ImageView imgLogo = holder.itemView.findViewById(R.id.img_logo);    //动态标识
        // Comparing with "1".equals means a null isUpdate simply hides the badge. Any value other
        // than exactly "1" also hides it.
        if ("1".equals(follow.getIsUpdate())) {
            imgLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithDefault(getContext(), imgLogo, follow.getProfileUrl());
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        // Only the row at adapter position 0 has its margins changed here.
        if (holder.getAdapterPosition() == 0) {
            setViewMargins(lin, 0, 0, 0, 0);
        }
    }

    /**
     * Does nothing unless the view's layout params support margins. requestLayout makes the new
     * margins take effect.
     */
    public void setViewMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    public void setListener(FollowClickListener listener) {
        this.listener = listener;
    }

    public interface FollowClickListener {
        void onFollowClick(FollowData follow);
    }
}
