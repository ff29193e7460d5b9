/*
 * An overlay that inflates the VIP details layout into itself and exposes its views as public
 * fields so that callers can attach their own handlers. Its root container takes every tap with an
 * empty listener.
 */
package cn.soldemex.ljy.movi.windows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.soldemex.R;

public class ProgramRightTipView extends RelativeLayout {
    /**
     * Bound once in initViews; this class attaches listeners to none of them except
     * detailsVipLayout.
     */
    public ImageView vipConfirm;
    public RelativeLayout detailsVipLayout;
    public LinearLayout vipBackLayout;
    public TextView tvVipAgain;

    /**
     * Every constructor inflates through initViews, so the fields are set as soon as construction
     * returns.
     */
    public ProgramRightTipView(Context context) {
        super(context);
        initViews();
    }

    public ProgramRightTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgramRightTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ProgramRightTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root makes the layout's views children of this view, so the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_details_vip_layout, this);
        tvVipAgain = findViewById(R.id.tv_vip_again);
        vipConfirm = findViewById(R.id.vip_confirm);
        vipBackLayout = findViewById(R.id.vip_ll_back);
        detailsVipLayout = findViewById(R.id.rl_details_vip);
        // Consume clicks so they don't reach views underneath
        detailsVipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
