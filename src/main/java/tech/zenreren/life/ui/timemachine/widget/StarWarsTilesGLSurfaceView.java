/*
 * A GLSurfaceView that keeps the TilesRenderer it is given so that pausing can also stop that
 * renderer's animator. setRenderer must run before onPause, because onPause reads the renderer's
 * animator without a null check.
 */
package tech.zenreren.life.ui.timemachine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import f7.TilesRenderer;

public class StarWarsTilesGLSurfaceView extends GLSurfaceView {

    public TilesRenderer renderer;

    public StarWarsTilesGLSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public StarWarsTilesGLSurfaceView(final Context context) {
        super(context);
    }

    @Override
    public final void onPause() {
        super.onPause();
        TilesRenderer renderer = this.renderer;
        ValueAnimator animator = renderer.animator;
        if (animator != null && animator.isRunning()) {
            // Listeners are removed before cancel so that the cancel and end callbacks do not
            // reach them.
            renderer.animator.removeAllListeners();
            renderer.animator.cancel();
        }
    }

    public void setRenderer(final TilesRenderer renderer) {
        super.setRenderer(renderer);
        this.renderer = renderer;
    }
}
