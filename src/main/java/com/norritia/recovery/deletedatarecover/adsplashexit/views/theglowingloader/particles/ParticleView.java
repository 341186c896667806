/*
 * Base for particle shapes; Circle and Triangle each apply the color to their own paint and call
 * invalidate.
 */
package com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.view.View;

public abstract class ParticleView extends View {
    public ParticleView(Context context) {
        super(context);
    }

    public abstract void setPaintColor(int color);
}
