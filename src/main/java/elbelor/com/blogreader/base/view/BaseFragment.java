package elbelor.com.blogreader.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Fragment that owns a mosby presenter: created through createPresenter() once the view exists
 * (the subclasses inject the presenter's arguments in onCreateView), attached before the
 * subclass's onViewCreated code runs, and detached when the view goes.
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {

    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(getRetainInstance());
        super.onDestroyView();
    }
}
