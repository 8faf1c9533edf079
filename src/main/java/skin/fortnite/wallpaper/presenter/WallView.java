/*
 * Callbacks a WallPresenter answers with: a non-empty list of walls, or an error, split between
 * the first page and later pages.
 */
package skin.fortnite.wallpaper.presenter;

import java.util.List;

import skin.fortnite.wallpaper.model.Wall;

public interface WallView extends Presenter.IView {

    void onSuccess(List<Wall> walls);

    void onError(Exception ex);

    void onErrorFirstTime(Exception ex);

}
