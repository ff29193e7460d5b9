/*
 * Measures as the fastshape MyTextView base does, then limits the height to the dp_130 dimension.
 * Shorter text keeps its natural height.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.soldemex.R;

import com.github.fastshape.MyTextView;

public class MaxTextView extends MyTextView {
    public MaxTextView(Context context) {
        super(context);
    }

    public MaxTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Caps the measured height at dp_130
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a measured height above the limit is replaced, and the measured width stays
        // unchanged.
        int height = getMeasuredHeight();
        int maxHeight = getResources().getDimensionPixelOffset(R.dimen.dp_130);
        if(height>maxHeight){
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }
}
