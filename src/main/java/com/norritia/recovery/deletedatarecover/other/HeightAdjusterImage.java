package com.norritia.recovery.deletedatarecover.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Grid cell image that is as tall as it is wide. It records that width in CellWidth, which the item
 * adapters use to sample previews down.
 */
public class HeightAdjusterImage extends ImageView {
    public static int CellWidth;

    public HeightAdjusterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        CellWidth = getMeasuredWidth();
    }
}
