/*
 * Picks a blog through a fixed redirecting URL and shows the posts of that blog's default feed as
 * they arrive. loadBlogList makes the HTTP request in an AsyncTask and reads the Location header
 * without following the redirect. It builds the feed URL from that header's host and hands
 * PostLoader's observable to show. show marks bookmarked posts and adds each one to a TreeSet,
 * pushing the set to the view after every post. Refreshing goes on before the task starts and off
 * on completion, on a stream error, or when the request fails.
 */
package elbelor.com.blogreader.base.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class RandomBlogPresenter extends MvpBasePresenter<RandomBlogPresenter.BooksView> {

    private Config config;
    private IntentStarter intentStarter;
    private PostLoader postLoader;
    private GeneralDao generalDao;

    private Set<Post> postSet;

    public RandomBlogPresenter(Config config, IntentStarter intentStarter, PostLoader postLoader, GeneralDao generalDao) {
        this.config = config;
        this.intentStarter = intentStarter;
        this.postLoader = postLoader;
        this.generalDao = generalDao;

        // The TreeSet orders posts by Post's natural ordering and keeps one of any posts that
        // compare equal; it is cleared at the start of each load.
        postSet = new TreeSet<>();
    }

    public void loadBlogList(){
        if(isViewAttached()) {
            postSet.clear();

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs on the main thread; whether a view is attached was checked
                    // before the task started, not here.
                    getView().setRefreshing(true);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        final URL url = new URL("https://www.blogger.com/next-blog?navBar=true&blogID=8361494497469724035");
                        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setInstanceFollowRedirects(false);   //you still need to handle redirect manually.
                        final URL blogUrl = new URL(conn.getHeaderField("Location"));
                        show(postLoader.getPostList("https://" + blogUrl.getHost() + "/feeds/posts/default", blogUrl.getHost()));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // show is never reached on either failure, so the refresh indicator is
                        // cleared here instead.
                        if (isViewAttached()) getView().setRefreshing(false);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (isViewAttached()) getView().setRefreshing(false);
                    }
                    return null;
                }
            }.execute();

        }
    }

    public void show(Observable<Post> observable){
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Post>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the load the same way as completion, and posts already
                        // shown stay in the list.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Post post) {
                        if (isViewAttached()) {
                            post.setSaved(generalDao.getDaoSession().getPostDao().load(post.getLink()) != null);
                            // Every post redraws the whole set, so the list grows one post at a
                            // time while the feed loads.
                            showPost(post);
                        }
                    }
                });

    }

    /**
     * The id is ignored; each call picks a new blog.
     */
    public void loadBlogs(final long blogId){
        loadBlogList();
    }

    public void openInBrowser(Activity activity, String link){
        intentStarter.openLinkInBrowser(activity, link);
    }

    /**
     * Toggles the bookmark: a post that becomes saved is inserted and one that becomes unsaved is
     * deleted; only the view refresh needs an attached view.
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

    private void showPost(Post post){
        if(isViewAttached()) {
            postSet.add(post);
            getView().showPostSet(postSet);
        }
    }

    public interface BooksView extends MvpView {

        void showPostSet(Set<Post> postSet);

        void setRefreshing(boolean refreshing);

        void update();
    }
}
