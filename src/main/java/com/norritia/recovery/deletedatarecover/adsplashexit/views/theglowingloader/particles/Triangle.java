/*
 * Draws a filled, anti-aliased triangle that fills the view's bounds, with its apex at the top
 * center and its base along the bottom edge. onSizeChanged stores the size that onDraw uses, and
 * setPaintColor recolors the paint and redraws.
 */
package com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Triangle extends ParticleView {

    private Paint paint;
    private int w;
    private int h;

    public Triangle(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the current size. For w=40 and h=30 the points
        // are (20,0), (40,30), (0,30) and back to (20,0). Before the first layout both sizes are
        // 0, so nothing visible is drawn.
        Path mPath = new Path();
        mPath.moveTo(w / 2, 0);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.lineTo(w / 2, 0);
        canvas.drawPath(mPath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    @Override
    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
