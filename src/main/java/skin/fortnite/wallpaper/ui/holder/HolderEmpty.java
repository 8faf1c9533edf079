/*
 * Holder that passes itself to a callback on every bind, letting its owner fill the icon and title
 * views.
 */
package skin.fortnite.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HolderEmpty extends Holder<Void> {

    private final Callback callback;
    public ImageView icon;
    public TextView text;

    public HolderEmpty(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        // These views are found by platform ids rather than by annotations, so the item layout
        // must use android.R.id.icon and android.R.id.title.
        this.icon = itemView.findViewById(android.R.id.icon);
        this.text = itemView.findViewById(android.R.id.title);
    }

    public interface Callback {

        void onBind(HolderEmpty holder);
    }

    @Override
    public void bind(Void item, int position) {
        callback.onBind(this);
    }

}
