/*
 * Gifts wait in two parallel queues: queue holds the data, and selfQueue records whether the
 * current user sent each one. Every add and every removal touches both queues at the same end, so
 * their entries stay paired. showNext takes the head of both, fills and slides in the single
 * reused item row, and schedules hideTask after the gift's duration. hideTask fades the row out,
 * and its end listener calls showNext again, so gifts appear one at a time until the queue is
 * empty. The showing flag keeps showGift from starting a second chain while one is running.
 */
package cn.soldemex.edu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoader;

import cn.soldemex.edu.model.SendGiftBean;

import java.util.LinkedList;

/**
 * 直播间礼物跑道：一条一条地显示"谁送出了什么礼物"。每条从左侧滑入，停留它的 duration 毫秒，
 * 再淡出，接着显示下一条。自己送的礼物插到队首，并用醒目的底色。
 */
public class GiftLayout extends LinearLayout {

    /**
     * Pending gifts in display order, paired index by index with selfQueue.
     */
    public final LinkedList<SendGiftBean> queue = new LinkedList<>();
    /**
     * One flag per entry in queue, telling showNext whether to use the highlighted background.
     */
    public final LinkedList<Boolean> selfQueue = new LinkedList<>();
    public LinearLayout itemLayout;
    public ImageView avatarView;
    public TextView nameView;
    public TextView giftNameView;
    public ImageView giftView;
    /**
     * True from the moment showNext takes an item until its fade-out ends or stop is called.
     */
    public boolean showing = false;
    /** 直播中（true）的跑道底色更深，盖在视频上也看得清 */
    public boolean liveType = false;
    /**
     * The latest slide-in or fade-out animator, kept so stop can cancel it.
     */
    public ObjectAnimator animator;

    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            animator = ObjectAnimator.ofFloat(itemLayout, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The row is hidden and the next gift started only after the fade ends, so
                    // consecutive gifts never overlap on the single row.
                    itemLayout.setVisibility(INVISIBLE);
                    showing = false;
                    showNext();
                }
            });
            animator.start();
        }
    };

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initItem();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initItem() {
        itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setPadding(dp(3), dp(3), dp(10), dp(3));

        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemLayout.addView(avatarView, new LayoutParams(dp(32), dp(32)));

        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(VERTICAL);
        nameView = new TextView(getContext());
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxWidth(dp(100));
        textLayout.addView(nameView);
        giftNameView = new TextView(getContext());
        giftNameView.setTextColor(Color.parseColor("#FFE15A"));
        giftNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        giftNameView.setSingleLine(true);
        textLayout.addView(giftNameView);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(6);
        textParams.rightMargin = dp(6);
        itemLayout.addView(textLayout, textParams);

        giftView = new ImageView(getContext());
        giftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        itemLayout.addView(giftView, new LayoutParams(dp(36), dp(36)));

        itemLayout.setVisibility(INVISIBLE);
        addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLiveType(boolean liveType) {
        this.liveType = liveType;
    }

    /** 加入一条礼物；self 为自己送的，排到最前 */
    public void showGift(SendGiftBean data, boolean self) {
        if (data == null) {
            return;
        }
        if (self) {
            // A self gift goes to the head of both queues, so it is shown right after the current
            // gift. When several self gifts are added in a row, the latest one is shown first.
            queue.addFirst(data);
            selfQueue.addFirst(true);
        } else {
            queue.addLast(data);
            selfQueue.addLast(false);
        }
        // If a gift is already on screen, the new entry waits until that gift's fade-out calls
        // showNext.
        if (!showing) {
            showNext();
        }
    }

    private void showNext() {
        // poll returns null on an empty queue, which ends the chain with showing left false.
        SendGiftBean data = queue.poll();
        if (data == null) {
            return;
        }
        // selfQueue always has the same length as queue, so its head exists whenever queue's did.
        boolean self = selfQueue.poll();
        showing = true;

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(21));
        if (self) {
            // Self gifts get a left-to-right gradient instead of the flat translucent background.
            background.setColors(new int[]{Color.parseColor("#CCFF8A00"), Color.parseColor("#33FF8A00")});
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } else {
            background.setColor(liveType ? Color.parseColor("#99000000") : Color.parseColor("#66000000"));
        }
        itemLayout.setBackground(background);
        nameView.setText(data.getNickname());
        giftNameView.setText("送出 " + (data.getGiftName() == null ? "" : data.getGiftName()));
        ImageLoader.loadProfilePhoto(getContext(), avatarView, data.getAvatar());
        ImageLoader.loadPlainImage(getContext(), giftView, data.getGiftUrl());

        itemLayout.setAlpha(1f);
        itemLayout.setVisibility(VISIBLE);
        // The slide starts one row-width to the left of the resting place. Before the row has ever
        // been laid out its width is 0, so half the screen width is used instead, e.g. 540 px on a
        // 1080 px-wide display.
        float from = -(itemLayout.getWidth() > 0 ? itemLayout.getWidth() : getResources().getDisplayMetrics().widthPixels / 2f);
        animator = ObjectAnimator.ofFloat(itemLayout, "translationX", from, 0f);
        animator.setDuration(300);
        animator.start();
        // Removing before posting leaves only one hide pending, even if showNext runs again before
        // the previous task fires.
        removeCallbacks(hideTask);
        // Negative durations are clamped to 0, so the fade is posted without delay.
        postDelayed(hideTask, Math.max(0, data.getDuration()));
    }

    /** 清空队列并收起跑道 */
    public void stop() {
        queue.clear();
        selfQueue.clear();
        removeCallbacks(hideTask);
        if (animator != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise run hideTask's end logic again.
            animator.removeAllListeners();
            animator.cancel();
        }
        itemLayout.setVisibility(INVISIBLE);
        showing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach drops the pending gifts and removes the posted hideTask, so it does
        // not run after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
