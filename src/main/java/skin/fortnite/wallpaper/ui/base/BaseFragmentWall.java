/*
 * Base fragment for a grid of walls, built from an adapter holding an empty-state section and then
 * the wall section. onLoad schedules the subclass's getWalls, and the results come back through
 * onSuccess, onError and onErrorFirstTime, which update those two sections and the adapter. The
 * grid mode is read from Pref on creation and saved when a menu choice changes it, and GridUtil
 * turns it into the span count. Each new view gets a new adapter, which is released in
 * onDestroyView.
 */
package skin.fortnite.wallpaper.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.presenter.WallPresenter;
import skin.fortnite.wallpaper.presenter.WallView;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import skin.fortnite.wallpaper.ui.adapter.Adapter;
import skin.fortnite.wallpaper.ui.section.SectionWall;
import skin.fortnite.wallpaper.ui.section.SectionWallEmpty;
import skin.fortnite.wallpaper.util.GridUtil;
import skin.fortnite.wallpaper.util.LoadMore;
import skin.fortnite.wallpaper.util.Pref;

public abstract class BaseFragmentWall extends BaseFragmentPresenter<WallPresenter> implements WallView, SectionWall.Callback, LoadMore.OnLoadListener {
    @BindView(R.id.recycler) protected RecyclerView recycler;

    private GridLayoutManager layout;
    /**
     * Both fields are set when getAdapter builds the adapter, so they always point at the sections
     * of the current view's adapter.
     */
    private SectionWall section;
    private SectionWallEmpty empty;

    private int gridMode;
    private int gridSize;

    /**
     * The empty section is added first, so its id (1) is lower than the wall section's id (2);
     * getSpanSize relies on that order.
     */
    protected Adapter getAdapter() {
        return new Adapter()
                .addSection(empty = new SectionWallEmpty(getEmptyIcon()))
                .addSection(section = new SectionWall(this));
    }

    @Override public int getGridMode() {
        return gridMode;
    }

    @Override protected int getLayoutRes() {
        return R.layout.include_recycler;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per fragment creation; later changes arrive through the options menu.
        gridMode = Pref.getInstance(getActivity()).getGridMode();
        gridSize = GridUtil.getGridSize(getResources(), gridMode);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created for each view, which replaces the one released in
        // onDestroyView.
        recycler.setAdapter(getAdapter());
        setupLayout();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLoad();
    }

    protected abstract int getEmptyIcon();

    @Override protected void setupPresenter() {
        presenter = new WallPresenter(this);
    }

    protected abstract void getWalls();

    protected void setupLayout() {
        recycler.setLayoutManager(layout = new GridLayoutManager(getActivity(), gridSize));
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Wall items take one cell; sections added before them span the whole row
                return recycler.getAdapter().getItemViewType(position) >= section.getSectionId() ? 1 : layout.getSpanCount();
            }
        });
    }

    private void invalidateLayout() {
        // Recomputed from the current resources, so the value can change after a rotation.
        gridSize = GridUtil.getGridSize(getResources(), gridMode);
        layout.setSpanCount(gridSize);
    }

    private void invalidateAd() {
        // The host activity must be a MainActivityLM, or the cast throws ClassCastException.
        final MainActivityLM activity = (MainActivityLM) getActivity();
        activity.invalidateAd();
    }

    public void onRefresh() {
        // Drops the loaded walls and hides the empty state before the reload, so the list starts
        // from nothing.
        section.getItems().clear();
        empty.setItem(false);
        recycler.getAdapter().notifyDataSetChanged();

        invalidateAd();

        onLoad();
    }

    @Override public final void onLoad() {
        // getWalls runs 1000 ms later on the recycler's thread, unless the view is gone by then.
        recycler.postDelayed(() -> { if (presenter != null) getWalls(); }, 1000);
    }

    @Override public void onSuccess(List<Wall> walls) {
        section.addItems(walls);
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }

    @Override public void onError(Exception ex) {
        recycler.getAdapter().notifyItemChanged(recycler.getAdapter().getItemCount());
    }

    @Override public void onErrorFirstTime(Exception ex) {
        // Only a failure on the first load shows the empty-state section.
        empty.setItem(true);
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override public final void onRemove(int position) {
        final List<Wall> items = section.getItems();
        items.remove(position);

        // Removing the last wall shows the empty state with a full refresh; any other removal
        // animates just that one item.
        if (items.isEmpty()) {
            empty.setItem(true);
            recycler.getAdapter().notifyDataSetChanged();
        } else {
            recycler.getAdapter().notifyItemRemoved(position);
        }
    }

    @Override public void onConfigurationChanged(Configuration c) {
        super.onConfigurationChanged(c);

        final int orientation = c.orientation;
        // The span count is recomputed and every item is rebound, so the cells resize to the new
        // orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            invalidateLayout();
            recycler.getAdapter().notifyItemRangeChanged(0, recycler.getAdapter().getItemCount());
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(GridUtil.getMenuId(getGridMode())).setChecked(true);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.landscape:
            case R.id.portrait:
            case R.id.square:
            case R.id.stretch:
                // Picking the mode that is already checked does nothing.
                if (!item.isChecked()) {
                    item.setChecked(true);

                    gridMode = GridUtil.getGridMode(item.getItemId());
                    Pref.getInstance(getActivity()).setGridMode(gridMode);

                    final Adapter adapter = (Adapter) recycler.getAdapter();
                    // Detaching and reattaching the same adapter makes the recycler drop its
                    // current item views and lay out all the items again under the new mode.
                    recycler.setAdapter(null);
                    recycler.setAdapter(adapter);

                    invalidateLayout();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.refresh: onRefresh(); break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onDestroyView() {
        // The adapter's lists are released before super.onDestroyView stops the presenter; the
        // next view gets a new adapter from getAdapter.
        final Adapter adapter = (Adapter) recycler.getAdapter();
        if (adapter != null) adapter.release();

        super.onDestroyView();
    }
}
