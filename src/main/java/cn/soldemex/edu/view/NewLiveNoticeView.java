/*
 * A notice card for a live message. It inflates its layout into itself, shows the title, picture
 * and optional prices given to setData, and reports taps to an optional NoticeListener. Tapping
 * the body notifies the listener first and then opens WebhalfActivity with the message's push URL
 * and the stored title, so setData must have run before the card can be tapped. Tapping the close
 * icon only notifies the listener; the view does not hide itself.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.ui.WebhalfActivity;

import com.github.fastshape.MyImageView;

import app.util.ImageLoader;

public class NewLiveNoticeView extends RelativeLayout {

    public Context context;
    public ImageView closeView;
    public LiveMessage liveMessage;
    /**
     * Page title passed to WebhalfActivity on tap; only setData sets it.
     */
    public String title;

    public NewLiveNoticeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NewLiveNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NewLiveNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public interface NoticeListener {
        void onNoticeClose();
        void onNoticeClick();
    }

    /**
     * Optional; both click handlers check it for null before calling it.
     */
    public NoticeListener listener;

    public MyImageView imageView;
    public TextView titleView;
    public LinearLayout clickLayout;
    public TextView originalPriceView;
    public TextView priceView;
    public RelativeLayout priceLayout;

    private void initViews() {
        // attachToRoot is true, so the layout's children are added to this view and rootView is
        // this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.new_live_notice, this, true);
        imageView = rootView.findViewById(R.id.iv);
        titleView = rootView.findViewById(R.id.tv_notice_msg_name);
        priceLayout = rootView.findViewById(R.id.rl_price);
        originalPriceView = rootView.findViewById(R.id.tv_originalprice);
        priceView = rootView.findViewById(R.id.tv_price);
        clickLayout = rootView.findViewById(R.id.lin);
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoticeClick();
                }
                // Runs whether or not a listener is set, after it has been notified, using the
                // liveMessage and title stored by the latest setData call.
                WebhalfActivity.startWithTitle(context,liveMessage.getPushUrl(),title,"");
            }
        });

        closeView = rootView.findViewById(R.id.iv_noticeclose);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to the listener; with no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onNoticeClose();
                }
            }
        });
    }

    public void setData(LiveMessage liveMessage,String title) {
        this.liveMessage=liveMessage;
        this.title=title;
        // A null or empty title shows as an empty string.
        titleView.setText(TextUtils.isEmpty(liveMessage.getTitle()) ? "" : liveMessage.getTitle());
        ImageLoader.loadChildModeImage(context,imageView,liveMessage.getPicAddress());
        // setFlags replaces all paint flags, so only strike-through and anti-aliasing stay on for
        // the original price.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Prices change only when both are non-empty; otherwise both text views keep their
        // previous text. For example, current "99" and original "199" show as 99 and a
        // struck-through ¥199.
        if (!TextUtils.isEmpty(liveMessage.getOriginPrice()) && !TextUtils.isEmpty(liveMessage.getCurPrice())) {
            priceView.setText(TextUtils.isEmpty(liveMessage.getCurPrice()) ? "" : liveMessage.getCurPrice());
            originalPriceView.setText(TextUtils.isEmpty(liveMessage.getOriginPrice()) ? "" : ("¥" + liveMessage.getOriginPrice()));
        }
    }


    /**
     * Replaces any earlier listener; passing null silences both callbacks.
     */
    public void setOnSelectListener(NoticeListener listener) {
        this.listener = listener;
    }
}
