/*
 * Base for fragments that inflate the layout from getLayoutRes and bind its views with
 * ButterKnife. The binding made in onCreateView is released in onDestroyView, so bound fields must
 * not be used once the view is gone. onCreate turns on options menu callbacks for every subclass.
 */
package skin.fortnite.wallpaper.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder binder;

    @LayoutRes protected abstract int getLayoutRes();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        final View view = inflater.inflate(getLayoutRes(), container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
