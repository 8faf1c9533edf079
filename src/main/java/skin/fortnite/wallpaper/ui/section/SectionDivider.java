/*
 * Single-item section that shows the divider layout with a null item and a holder whose bind does
 * nothing.
 */
package skin.fortnite.wallpaper.ui.section;

import android.support.annotation.NonNull;
import android.view.View;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.ui.holder.Holder;

public class SectionDivider extends SectionSingle<Void> {

    public SectionDivider() {
        // The Void item carries no data, so null is passed.
        super(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_divider;
    }

    @Override
    public Holder<Void> getHolder(@NonNull View view, int viewType) {
        return new Holder<Void>(view) {
            @Override
            public void bind(Void item, int position) {
            }
        };
    }

}
