/*
 * Adds a presenter owned by the activity, made by the subclass's setupPresenter once the base
 * onCreate has bound the views, and stopped and cleared in onDestroy. notify shows a Snackbar on
 * the window's decor view after 1200 ms.
 */
package skin.fortnite.wallpaper.ui.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import skin.fortnite.wallpaper.presenter.Presenter;

public abstract class BaseActivityPresenter<T extends Presenter> extends BaseActivity implements Presenter.IView {
    protected T presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPresenter();
    }

    @Override public void notify(String message) {
        final View view = getWindow().getDecorView();
        if (view != null) view.postDelayed(() -> Snackbar.make(view, "Can't connect right now", Snackbar.LENGTH_LONG).show(), 1200);
    }

    protected abstract void setupPresenter();

    @Override protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }
}
