/*
 * A scroll listener that asks for the next page once the list comes to rest with its last item
 * visible. It sets isLoading before calling onLoad, so the caller must call setIsLoading(false)
 * when loading finishes or no further loads happen. Calling setCanLoad(false) stops loading
 * entirely, for example when no more data remains.
 */
package skin.fortnite.wallpaper.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMore extends RecyclerView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener listener;
    private boolean canLoad;
    private boolean isLoading;

    public LoadMore(OnLoadListener listener) {
        this.listener = listener;
        setCanLoad(true);
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean canLoad() {
        return canLoad;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Nothing fires while loading is disabled or already in progress, however short the list.
        if (canLoad && !isLoading) {
            // Checking only the idle state fires the load once per stop instead of on every scroll
            // frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                boolean end = false;
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    // With 20 items, a last visible position of 19 is at least 19, so a load
                    // fires. With an empty list, NO_POSITION (-1) is at least -1, so it fires too.
                    end = linearManager.findLastVisibleItemPosition() >= manager.getItemCount() - 1;
                } else {
                    // GridLayoutManager extends LinearLayoutManager and is already handled above.
                    // Any other manager fails this cast.
                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                    end = gridManager.findLastVisibleItemPosition() >= manager.getItemCount() - 1;
                }
                if (end) {
                    isLoading = true;
                    listener.onLoad();
                }
            }
        }
    }
}
