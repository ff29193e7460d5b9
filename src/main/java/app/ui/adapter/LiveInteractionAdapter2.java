package app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.LiveCommentReplyVo;
import cn.soldemex.edu.model.LiveinteractionBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveInteractionAdapter2 extends BaseQuickAdapter<LiveinteractionBean, BaseViewHolder> {

    public List<LiveinteractionBean> items = new ArrayList<>();

    public LiveInteractionAdapter2(List<LiveinteractionBean> datas) {
        super(R.layout.liveinteractionitem, datas);
        items = datas;
    }

    @Override
    public void convert(final BaseViewHolder holder, final LiveinteractionBean bean) {
        ImageView imgchead = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        TextView tvcontent = (TextView) holder.itemView.findViewById(R.id.tv_name);
        RecyclerView recyclerViewileadmintaskG = (RecyclerView) holder.itemView.findViewById(R.id.rv);
        ImageLoader.loadProfilePhoto(getContext(), imgchead, bean.getAvatar());

        // Both the nickname and the comment must be non-null, because trim() is called on each.
        // Blank space at their ends is removed before they are joined.
        String nikName = bean.getNickname().trim() + ": ";
        String contentStr = nikName + bean.getComments().trim();
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        // Only the prefix made of the nickname and ": " is coloured grey. For the nickname "Amy"
        // the prefix is "Amy: ", so the span covers indices 0 to 5 and the comment text keeps its
        // default colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, nikName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvcontent.setText(builder);

        // A grid with a single column lays the replies out one per line.
        recyclerViewileadmintaskG.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The reply list is passed to the constructor and then set again with setList, so the
        // adapter ends up holding the list from the bean.
        BaseQuickAdapter<LiveCommentReplyVo, BaseViewHolder> adapter = new LiveCommentReplyAdapter(bean.getLiveCommentReplyVoList());

        recyclerViewileadmintaskG.setAdapter(adapter);
        adapter.setList(bean.getLiveCommentReplyVoList());
    }

    public CommentClickListener clickListener;

    public void updateData(List<LiveinteractionBean> datas) {
        items = datas;
        // items keeps the same list reference that is passed on to setNewInstance.
        setNewInstance(datas);
    }

    public void setClickListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CommentClickListener {
        void onItemClick(LiveinteractionBean bean, int position);
    }

}
