/*
 * Holds the Config, IntentStarter and PostLoader it is built with, for views that implement the
 * empty BooksView contract. It adds no actions of its own, so the view only gets attach and detach
 * from MvpBasePresenter.
 */
package elbelor.com.blogreader.base.presenter;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.network.PostLoader;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter of PostFragment, which loads its page itself.
 */
public class PostPresenter extends MvpBasePresenter<PostPresenter.BooksView> {

    private Config config;
    private IntentStarter intentStarter;
    private PostLoader postLoader;

    public PostPresenter(Config config, IntentStarter intentStarter, PostLoader postLoader) {
        this.config = config;
        this.intentStarter = intentStarter;
        this.postLoader = postLoader;
    }

    public interface BooksView extends MvpView {
    }
}
