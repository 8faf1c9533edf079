/*
 * An ImageView that gives out a pinch-zoom helper bound to itself and drops that helper when the
 * view leaves matrix scaling. A caller takes the helper from getPhotoAttacher, and setScaleType
 * decides when it is discarded.
 */
package skin.fortnite.wallpaper.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("AppCompatCustomView")
public class ScalableImageView extends ImageView {

    private PhotoViewAttacher attacher;
    private boolean checkForChange;

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call cleans up any earlier attacher before binding a new one, so the view holds at most
     * one and older instances should not be reused.
     */
    public PhotoViewAttacher getPhotoAttacher() {
        if (attacher != null) {
            attacher.cleanup();
            attacher = null;
        }
        attacher = new PhotoViewAttacher(this);
        return attacher;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // checkForChange is set the first time MATRIX is seen and is never reset. Only after that
        // does a switch to another scale type clean up the attacher.
        if (scaleType == ScaleType.MATRIX) {
            checkForChange = true;
        } else {
            if (checkForChange && attacher != null) {
                attacher.cleanup();
                attacher = null;
            }
        }
    }
}
