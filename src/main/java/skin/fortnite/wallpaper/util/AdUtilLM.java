/*
 * Static factories for layout parameters that size a child to full width and its own height, for
 * frame, linear and coordinator parents. Each call returns a new object, so callers can change it
 * freely.
 */
package skin.fortnite.wallpaper.util;

import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AdUtilLM {

    /**
     * The private constructor keeps this a pure static holder.
     */
    private AdUtilLM() {}

    public static FrameLayout.LayoutParams getFrame() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the child, such as a banner, to the lower edge of the frame.
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    public static FrameLayout.LayoutParams getFrameCenter() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This variant centres the child in the frame, both vertically and horizontally.
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public static LinearLayout.LayoutParams getLinear() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    public static CoordinatorLayout.LayoutParams getCoordinator() {
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // In a CoordinatorLayout, gravity on the child places it at the bottom of the parent.
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

}
