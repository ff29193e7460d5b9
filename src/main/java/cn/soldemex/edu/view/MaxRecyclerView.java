/*
 * Measures as a normal RecyclerView, then limits the height to the dp_200 dimension, so a long
 * list scrolls inside that box while a short one keeps its natural height.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Caps the measured height at dp_200
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width from the normal pass is kept, and only a height above the limit is replaced.
        // For example, a 500px measured height with a 400px limit ends up at 400px.
        int height = getMeasuredHeight();
        int maxHeight = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        if(height>maxHeight){
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }
}
