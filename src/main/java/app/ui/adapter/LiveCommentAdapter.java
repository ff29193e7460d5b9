/*
 * Binds each live-room message to one shared row layout, picking the visible sub-layout from the
 * message id or type: an announcement line, a status tip with a coloured dot, a ban system
 * message, a blank row for type 12, or a normal comment with avatar and two-colour text. Rows are
 * recycled, so each branch sets the visibility of every sub-layout it handles. The showHeader and
 * showTopView flags are read on every bind, and the listener is read at click time.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;
import app.util.SpanTextBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *弹幕
 */
public class LiveCommentAdapter extends BaseQuickAdapter<LiveactivityCommentVoList, BaseViewHolder> {
    /**
     * Points at the same list the base adapter shows; replaceComments keeps the two in step.
     */
    public List<LiveactivityCommentVoList> comments=new ArrayList<>();
    public boolean  showHeader; //是否显示头像
    public boolean showTopView=false;
    public LiveCommentAdapter(List<LiveactivityCommentVoList> data) {
        super(R.layout.livecommentitem, data);
        comments = data;
    }

    @Override
    public void convert(BaseViewHolder holder, final LiveactivityCommentVoList liveactivityCommentVoList) {
        View topview=holder.itemView.findViewById(R.id.v_top);
        LinearLayout lin = holder.itemView.findViewById(R.id.lin_dl) ;//弹幕布局
        ImageView iv_dl=holder.itemView.findViewById(R.id.iv_dl);//弹幕小圆点
        TextView tv_dl = holder.itemView.findViewById(R.id.tv_dl);//弹幕内容
        TextView text = holder.itemView.findViewById(R.id.tv_text);//评论内容布局
        ImageView image = holder.itemView.findViewById(R.id.iv_image);//评论头像布局
        TextView text_announcement = holder.itemView.findViewById(R.id.tv_textannouncement); //公告
        TextView tv_ban=holder.itemView.findViewById(R.id.tv_ban); //禁言
        LinearLayout lin_ban=holder.itemView.findViewById(R.id.lin_ban); //禁言布局
        LinearLayout lin_c=holder.itemView.findViewById(R.id.lin); //评论布局
        LinearLayout lin_admin=holder.itemView.findViewById(R.id.lin_admin);
        TextView tv_admin=holder.itemView.findViewById(R.id.tv_admin);
        // A missing nickname or comment becomes an empty string, so an empty message still renders
        // as a bare colon and space, never as null text.
        String nickname="";
        if(!TextUtils.isEmpty(liveactivityCommentVoList.getNickname())){
            nickname=liveactivityCommentVoList.getNickname();
        }
        // This local String shadows the comments list field for the rest of convert.
        String comments="";
        if(!TextUtils.isEmpty(liveactivityCommentVoList.getComments())){
            comments=liveactivityCommentVoList.getComments().trim();
        }

        String comment=nickname + ": " + comments;
        // Index just past the first colon, used to split the nickname from the text. For nickname
        // Tom and text hi, comment is Tom: hi and a is 4, giving the parts Tom: and " hi". A colon
        // inside the nickname moves the split into the nickname.
        int a = comment.indexOf(":") + 1;
        // Set in both directions because a recycled holder may still show the spacer from an
        // earlier position.
        if(holder.getAdapterPosition() == 0 && showTopView){
            topview.setVisibility(View.VISIBLE);
        }else{
            topview.setVisibility(View.GONE);
        }

        if(("AnnouncementID").equals(liveactivityCommentVoList.getId()) ){

            text_announcement.setVisibility(View.VISIBLE);
            lin.setVisibility(View.GONE);
            lin_c.setVisibility(View.GONE);
            lin_ban.setVisibility(View.GONE);
            lin_admin.setVisibility(View.GONE);
            text_announcement.setTextColor(Color.parseColor("#AFAFAF"));
            text_announcement.setText(comments);

        }else if(("TipsID").equals(liveactivityCommentVoList.getId())){
            text_announcement.setVisibility(View.GONE);
            lin_c.setVisibility(View.GONE);
            lin_ban.setVisibility(View.GONE);
            lin_admin.setVisibility(View.GONE);
            lin.setVisibility(View.VISIBLE);
            // Only this exact connection-status text gets a green dot and white text; every other
            // tip is drawn in translucent white.
            if(("直播间已连接").equals(comments)){
                iv_dl.setBackgroundColor(Color.parseColor("#45F662"));
                tv_dl.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                iv_dl.setBackgroundColor(Color.parseColor("#99FFFFFF"));
                tv_dl.setTextColor(Color.parseColor("#99FFFFFF"));
            }
            tv_dl.setText(comments);
        }else if(("Ban").equals(liveactivityCommentVoList.getId())){
            text_announcement.setVisibility(View.GONE);
            lin.setVisibility(View.GONE);
            lin_c.setVisibility(View.GONE);
            lin_admin.setVisibility(View.GONE);
            lin_ban.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(comments)){
                setSystemMessage(comments,tv_ban); //正文内容
            }
        }else if(liveactivityCommentVoList.getMsgType()==12){
            text_announcement.setVisibility(View.GONE);
            lin.setVisibility(View.GONE);
            lin_c.setVisibility(View.GONE);
            lin_ban.setVisibility(View.GONE);
        }else
        {

            text_announcement.setVisibility(View.GONE);
            lin_ban.setVisibility(View.GONE);
            lin.setVisibility(View.GONE);
            lin_admin.setVisibility(View.GONE);
            lin_c.setVisibility(View.VISIBLE);
            ImageLoader.loadProfilePhoto(getContext(),image,liveactivityCommentVoList.getAvatar());//评论头像加载




            setHighlightedComment(liveactivityCommentVoList, a, comment, text);//评论内容
        }
        // A new listener is attached on each bind so that it captures this row's item; if listener
        // is null, clicks do nothing.
        holder.itemView.setOnClickListener(  new View.OnClickListener() { //点击事件
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentClick(liveactivityCommentVoList);
                }
            }
        });

        // Runs after all branches, so showHeader decides the avatar's visibility for every row
        // type.
        image.setVisibility(showHeader?View.VISIBLE:View.GONE);
    }


    private void setSystemMessage(String text, final TextView tv_text) {
        tv_text.setText(SpanTextBuilder.with(getContext()).append("系统消息" + "：", Color.parseColor("#FFFFFF")).append(text,Color.parseColor("#FFFFFF")).build());
    }
    /**
     * If the message's userId equals the logged-in user's id, both parts are drawn in the same
     * blue; otherwise the nickname is grey and the text a lighter grey. a is the split index
     * computed in convert.
     */
    private void setHighlightedComment(LiveactivityCommentVoList liveactivityCommentVoList, int a, String comment, TextView tv_text) {
        tv_text.setText(Html.fromHtml(new StringBuilder()
                .append(SleafApplication.getInstance().getLoginUserId().equals(liveactivityCommentVoList.getUserId()) ? "<font color=\"#34BEFC\">" : "<font color=\"#AFAFAF\">")
                .append(comment.substring(0, a))
                .append("</font>")
                .append(!SleafApplication.getInstance().getLoginUserId().equals(liveactivityCommentVoList.getUserId()) ? "<font color=\"#E2E3E5\">":"<font color=\"#34BEFC\">")
                .append(comment.substring(a, comment.length()))
                .append("</font>")
                .toString()));
    }

    private void setTwoToneText(int firstLength, String text, final TextView textView) {
        textView.setText(Html.fromHtml("<font color=\"#9CE387\">" + text.substring(0, firstLength) + "</font>" + "<font color=\"#66D047\">" + text.substring(firstLength, text.length()) + "</font>"));
    }
    //是否显示评论头像
    public boolean isShowHeader() {
        return showHeader;
    }

    /**
     * Does not trigger a rebind; the change shows on rows as they are next bound.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Stores the list and passes it to the base adapter as its new data, which redraws the list.
     */
    public void replaceComments(List<LiveactivityCommentVoList> comments) {
        this.comments = comments;
        setNewInstance(comments);
    }


    public interface OnCommentClickListener {
        void onCommentClick(LiveactivityCommentVoList liveactivityCommentVoList);
    }

    public OnCommentClickListener listener;

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }
    /**
     * Rebinds every row so the spacer above the first row appears or disappears at once.
     */
    public void setShowTopView(boolean show){
        this.showTopView=show;
        notifyDataSetChanged();
    };
}
