/*
 * Draws a filled, anti-aliased circle sized from the view's width. onSizeChanged stores the size
 * that onDraw reads, and setPaintColor recolors the paint and asks for a redraw.
 */
package com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle extends ParticleView {

    private Paint paint;
    private int w;
    private int h;

    public Circle(Context context) {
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
        // Integer division gives a width of 25 a center x of 12 and a radius of 12. A view shorter
        // than it is wide clips the circle at top and bottom, because the radius ignores the
        // height.
        canvas.drawCircle(this.w / 2, this.h / 2, this.w / 2, paint);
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
