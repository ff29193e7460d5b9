/*
 * A vertical ticker that shows a list of strings one at a time in a ViewFlipper, sliding a new
 * line up every five seconds. Every constructor creates the flipper and adds it to this layout.
 * setDatas stores the list and builds one single-line text view with a trailing icon per entry,
 * then starts flipping. A tap on a line reports that line's index to the listener given to
 * setItemOnClickListener. The listener field is read at tap time, so it may be set before or after
 * the data.
 */
package cn.soldemex.edu.ui.fragment.edu.eduview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.soldemex.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollText extends LinearLayout {
    /**
     * The context is kept because the child text views are created later, in populateViews.
     */
    public Context context;
    public ViewFlipper flipper;
    public List<String> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public ScrollText(Context context) {
        super(context);
        initFlipper(context);
    }

    public ScrollText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlipper(context);
    }

    public ScrollText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlipper(context);
    }

    private void initFlipper(Context context) {
        this.context = context;
        flipper = new ViewFlipper(this.context);
        // 5000 ms pass between two flips.
        flipper.setFlipInterval(5000);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        flipper.setLayoutParams(params);
        addView(flipper);
    }

    private void populateViews() {
        // A null or empty list adds nothing and does not start flipping.
        if (items != null && items.size() != 0) {
            // New text views are appended after any already in the flipper. Calling setDatas twice
            // with three items leaves six lines.
            for (int i = 0; i < items.size(); i++) {
                // The loop index is copied into a final local, so each click listener reports its
                // own position.
                final int position = i;
                TextView textView = new TextView(this.context);
                textView.setText(items.get(i));
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Drawable drawable = getResources().getDrawable(R.mipmap.eduhomestart);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.LEFT);
                flipper.addView((textView));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener == null) {
                            return;
                        }
                        itemClickListener.onItemClick(position);
                    }
                });
            }
            // Each line enters from one parent height below (y 1.0 to 0.0) over 300 ms.
            Animation animIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animIn.setDuration(300);

            // The outgoing line moves from its place to one parent height above (y 0.0 to -1.0) in
            // the same 300 ms, so the two lines scroll up together.
            Animation animOut = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1f);
            animOut.setDuration(300);
            flipper.setInAnimation(animIn);
            flipper.setOutAnimation(animOut);
            flipper.startFlipping();
        }
    }

    /**
     * This resumes and pauses flipping of the views already built, without rebuilding them.
     */
    public void startScrolling() {
        flipper.startFlipping();
    }

    public void stopScrolling() {
        flipper.stopFlipping();
    }

    /**
     * The list is stored by reference. Later changes to it only reach the display when setDatas is
     * called again.
     */
    public void setDatas(List<String> items) {
        this.items = items;
        populateViews();
    }

    public void setItemOnClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
