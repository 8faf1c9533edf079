/*
 * Paged wall list in which each getWalls call asks the presenter for the current page, and each
 * successful result moves the counter to the next page. In setupLayout, a LoadMore scroll listener
 * is created with this fragment as its load listener. The fragment tells it when a load has
 * finished, and it switches paging off after errors until a refresh. A loading section at the end
 * of the list stays visible only while the last page returned more walls than the configured size
 * limit.
 */
package skin.fortnite.wallpaper.ui.fragment;

import java.util.List;

import skin.fortnite.wallpaper.R;
import skin.fortnite.wallpaper.model.Wall;
import skin.fortnite.wallpaper.ui.adapter.Adapter;
import skin.fortnite.wallpaper.ui.base.BaseFragmentWall;
import skin.fortnite.wallpaper.ui.section.SectionLoading;
import skin.fortnite.wallpaper.util.LoadMore;

public class FragmentWall extends BaseFragmentWall implements LoadMore.OnLoadListener {

    private SectionLoading loading;
    private LoadMore more;
    /**
     * Page to request next; it is reset to 1 whenever the adapter is rebuilt or the list is
     * refreshed.
     */
    private int page = 1;
    private int sizeLimitResult;

    @Override
    protected Adapter getAdapter() {
        // Keeps the loading section in a field so the paging callbacks can show or hide it; it
        // starts hidden. A new adapter holds no walls yet, so paging starts again at page 1.
        page = 1;
        return super.getAdapter().addSection(loading = new SectionLoading(false));
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_thumb;
    }

    @Override
    protected void getWalls() {
        presenter.getWalls(page);
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Read here rather than in a field initializer because resources are reachable only once
        // the fragment is attached.
        sizeLimitResult = getResources().getInteger(R.integer.sizeLimitResult);
        recycler.addOnScrollListener(more = new LoadMore(this));

    }

    @Override
    public void onRefresh() {
        // Resets paging and hides the spinner before the base reload starts. Loading is re-enabled
        // afterwards because both error callbacks turn it off.
        page = 1;
        loading.setVisible(false);
        super.onRefresh();
        more.setCanLoad(true);
    }

    @Override
    public void onSuccess(List<Wall> walls) {
        // Advancing before the base handling means the next getWalls call requests the following
        // page.
        page++;
        // Example: with a limit of 20, a page of 21 walls keeps the spinner, and a page of 20 or
        // fewer hides it.
        loading.setVisible(walls.size() > sizeLimitResult);
        more.setIsLoading(false);
        super.onSuccess(walls);
    }

    @Override
    public void onErrorFirstTime(Exception e) {
        // Stops further page requests so scrolling does not retry the failed load; only onRefresh
        // turns loading back on.
        more.setCanLoad(false);
        loading.setVisible(false);
        super.onErrorFirstTime(e);
    }

    @Override
    public void onError(Exception e) {
        more.setCanLoad(false);
        loading.setVisible(false);
        super.onError(e);
    }

}
