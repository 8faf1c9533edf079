/*
 * Base for activities: inflates the subclass's layout, binds the annotated views with ButterKnife,
 * then installs the bound toolbar as the action bar with a navigation icon. The order matters, as
 * binding needs the inflated layout and the toolbar setup needs the bound field. onDestroy unbinds
 * the views.
 */
package skin.fortnite.wallpaper.ui.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import skin.fortnite.wallpaper.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Kept only so onDestroy can unbind what onCreate bound.
     */
    private Unbinder binder;

    @LayoutRes protected abstract int getLayoutRes();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutRes());
        binder = ButterKnife.bind(this);

        setupToolbar();
    }

    protected void setupToolbar() {
        // Default back icon, which closes the activity after any shared-element transition;
        // subclasses can pass another icon and handler.
        setupToolbar(R.drawable.ic_back, v -> supportFinishAfterTransition());
    }

    protected void setupToolbar(@DrawableRes int drawable, View.OnClickListener clickListener) {
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(clickListener);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }
}
