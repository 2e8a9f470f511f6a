/*
 * Gives a view press feedback alongside its click handling. On touch down, the touch listener
 * fades the view to 0.3 alpha over 50 ms, and on release or cancel it fades it back. It uses the
 * view's property animator on API 11+ and a fill-after AlphaAnimation below that.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

public final class ClickEffects {
    public static void setupClickEffect(View v, View.OnClickListener clickListener) {
        // Both listeners sit on the same view; the touch listener leaves events unconsumed, so the
        // click listener still fires.
        v.setOnTouchListener(new AlphaTouchListener(v));
        v.setOnClickListener(clickListener);
    }

    // Dims the view on touch down and animates it back to its original alpha.
    static final class AlphaTouchListener implements View.OnTouchListener {
        final int duration;
        final float pressedAlpha;
        final float releasedAlpha;
        /**
         * Captured once at construction, so a release restores the alpha the view had then, even
         * if it changes later.
         */
        float originalAlpha;

        public AlphaTouchListener(View view) {
            duration = 50;
            pressedAlpha = 0.3F;
            releasedAlpha = 1.0F;
            originalAlpha = 1.0F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // View.getAlpha exists only from API 11; below that, the value stays at 1.0.
                originalAlpha = view.getAlpha();
            }
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    view.animate().setDuration(duration).alpha(pressedAlpha);
                } else {
                    // Older view animations do not change the view's real alpha; setFillAfter
                    // keeps the dimmed frame showing after the 50 ms run.
                    AlphaAnimation animation = new AlphaAnimation(releasedAlpha, pressedAlpha);
                    animation.setDuration(duration);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                }
            }
            // On release or cancel the view fades back to its original alpha.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    // Below API 11, the view returns to releasedAlpha (1.0) rather than
                    // originalAlpha.
                    AlphaAnimation animation = new AlphaAnimation(pressedAlpha, releasedAlpha);
                    animation.setDuration(duration);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                } else {
                    view.animate().setDuration(duration).alpha(originalAlpha);
                }
            }
            // Returning false lets the view's own touch handling continue, which is what produces
            // the click.
            return false;
        }
    }
}
