package skin.fortnite.wallpaper.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;

import skin.fortnite.wallpaper.presenter.Presenter;

public abstract class BaseFragmentPresenter<T extends Presenter> extends BaseFragment implements Presenter.IView {
    protected T presenter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, so it cannot depend on views.
        setupPresenter();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated while the fragment survives needs a new presenter, as onDestroyView
        // stopped the last one.
        if (presenter == null) setupPresenter();
    }

    @Override public void notify(String message) {
        // getView is null once the view is destroyed, and then no snackbar is posted.
        final View view = getView();
        if (view != null) view.postDelayed(() -> Snackbar.make(view, "Can't connect right now", Snackbar.LENGTH_LONG).show(), 1200);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Tied to the view, not the fragment, so the presenter stops even when the fragment itself
        // survives; onViewCreated builds the next one.
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }

    protected abstract void setupPresenter();
}
