/*
 * Binds CurrentMediasBean media into movi_new_course_item cells, numbered across pages of nine.
 * The cell whose title id matches mTitleId gets a gradient border and passes the current page
 * offset to the listener. Call setTitleId and setPageOffset before the rows bind, since convert
 * reads both fields.
 */
package app.movi.adapter;

import android.content.Context;
import android.view.View;

import cn.soldemex.R;
import cn.soldemex.edu.view.RoundRainbowTextView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PlayingCourseAdapter extends BaseQuickAdapter<CurrentMediasBean, BaseViewHolder> {

    public Context mContext;
    public String mTitleId;
    public int mPageOffset = 0;
    public PlayingCourseListener mListener;

    public void setListener(PlayingCourseListener mListener) {
        this.mListener = mListener;
    }

    public void setTitleId(String mTitleId) {
        this.mTitleId = mTitleId;
    }

    public PlayingCourseAdapter(Context context) {
        super(R.layout.movi_new_course_item);
        this.mContext = context;
    }


    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, CurrentMediasBean item) {
        //内容显示
        holder.setText(R.id.tv_class_title, item.getMediaName());
        // Page offset 1 at adapter position 0 gives 1 * 9 + 0 + 1 = 10. The formatted result is
        // joined with "" before setText.
        holder.setText(R.id.tv_num, StringUtils.formatNumber(mPageOffset * 9 + holder.getAdapterPosition() + 1) + "");
        final RoundRainbowTextView tvBg = holder.itemView.findViewById(R.id.tv_bg);
        tvBg.setBorder(2f, 5f, new int[]{0xFF5ED2FF, 0xFF1E69F2});
        // mTitleId has to be non-null when rows bind because equals is called on it. The listener
        // fires on every bind of a matching row, not only once.
        if (mTitleId.equals(item.getTitleId())) {
            tvBg.setVisibility(View.VISIBLE);
            if (null != mListener) {
                mListener.onItemSelected(mPageOffset);
            }
        } else {
            tvBg.setVisibility(View.GONE);
        }
    }

    public void setPageOffset(int pageOffset) {
        this.mPageOffset = pageOffset;
    }

    /**
     * 记录每页index回调监听器
     */
    public interface PlayingCourseListener {
        void onItemSelected(int pageOffset);
    }
}
