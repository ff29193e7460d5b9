/*
 * Shows replies under a live comment in the liveinteractiontwoitem layout. Each reply is an avatar
 * and a single line of the form "nickname: comment", with the nickname part shown bold and
 * coloured.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.LiveCommentReplyVo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentReplyAdapter extends BaseQuickAdapter<LiveCommentReplyVo, BaseViewHolder> {
    public List<LiveCommentReplyVo> items = new ArrayList<>();
    public LiveCommentReplyClickListener clickListener;

    public LiveCommentReplyAdapter(List<LiveCommentReplyVo> items) {
        super(R.layout.liveinteractiontwoitem, items);
        this.items = items;
    }


    public void replaceItems(List<LiveCommentReplyVo> items) {
        this.items = items;
        setNewInstance(items);
    }

    public void setClickListener(LiveCommentReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final LiveCommentReplyVo item) {
        ImageView iv_image = helper.itemView.findViewById(R.id.iv_image);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        ImageLoader.loadProfilePhoto(getContext(), iv_image, item.getReplyAvatar());
        // The nickname and comment are both trimmed, so neither may be null. Example: a nickname
        // of " ab " gives name "ab: ", which is 4 characters long, so both spans cover characters
        // 0 to 4 of the combined text.
        String name=item.getReplyNickname().trim() + ": ";
        String sp = name + item.getComments().trim();
        SpannableStringBuilder style = new SpannableStringBuilder(sp);
        // The colour and the bold style cover the same range, from the start through the ": "
        // separator. The comment text after it keeps the TextView's own style.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#323FED")),0,name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_name.setText(style);
    }

    public interface LiveCommentReplyClickListener {
        void onItemClick(LiveCommentReplyVo data, int position);
    }
}
