/*
 * Base view holder that binds the annotated views of its item view and caches the view's context,
 * so subclasses can reach resources and implement bind for their item type.
 */
package skin.fortnite.wallpaper.ui.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public Holder(View itemView) {
        super(itemView);
        // Binding in the base constructor sets subclass @BindView fields before any subclass
        // constructor body runs, and HolderWall relies on this.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    abstract public void bind(T item, int position);

    public Resources getResources() {
        return context.getResources();
    }

    public void onClick() {
        // on Click: CallBack for derived classes
    }

}
