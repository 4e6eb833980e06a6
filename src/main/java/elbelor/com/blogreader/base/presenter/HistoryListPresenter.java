/*
 * Shows the posts bookmarked in the local store, lets the user open them in a browser and lets
 * them toggle a bookmark. Posts are read synchronously from the post DAO into a TreeSet, so they
 * appear in Post's natural order and posts that compare equal show once.
 */
package elbelor.com.blogreader.base.presenter;

import android.app.Activity;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.Set;
import java.util.TreeSet;

public class HistoryListPresenter extends MvpBasePresenter<HistoryListPresenter.BooksView> {

    private IntentStarter intentStarter;
    private GeneralDao generalDao;

    private Set<Post> postSet;

    public HistoryListPresenter(Config config, IntentStarter intentStarter, PostLoader postLoader, GeneralDao generalDao) {
        this.intentStarter = intentStarter;
        this.generalDao = generalDao;

        // The set is reused across loads and cleared before each fill, so a removed bookmark does
        // not linger in the list.
        postSet = new TreeSet<>();
    }

    public void loadBlogList(){
        if(isViewAttached()) {
            // Refreshing is switched on and off within this one call, because the DAO read between
            // the two calls is synchronous.
            getView().setRefreshing(true);
            postSet.clear();
            postSet.addAll(generalDao.getDaoSession().getPostDao().loadAll());
            getView().showPostSet(postSet);
            getView().setRefreshing(false);
        }
    }

    public void openInBrowser(Activity activity, String link){
        intentStarter.openLinkInBrowser(activity, link);
    }

    /**
     * The blog id is ignored; the history always shows all saved posts.
     */
    public void loadBlogs(final long blogId){
        loadBlogList();
    }

    /**
     * Toggles the bookmark: a post that becomes saved is inserted and one that becomes unsaved is
     * deleted. The database changes even with no view attached; only the refresh needs one.
     */
    public void saveBookmark(Post post) {
        post.setSaved(!post.isSaved());
        if (post.isSaved()) {
            generalDao.getDaoSession().getPostDao().insert(post);
        } else {
            generalDao.getDaoSession().getPostDao().delete(post);
        }
        if (isViewAttached()) getView().update();
    }

    public interface BooksView extends MvpView {

        void showPostSet(Set<Post> postSet);

        void setRefreshing(boolean refreshing);

        void update();
    }
}
