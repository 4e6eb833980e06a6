/*
 * Fetches the posts of one stored blog, or of all stored blogs, and shows them in an attached
 * BooksView. loadBlogs makes that choice inside an AsyncTask. Each blog's feed goes through the
 * RSS Parser, and PostLoader takes over when the parser reports an error. Both paths end in show,
 * which marks bookmarked posts, gathers them into the shared postSet and pushes the set to the
 * view on the main thread. A load that yields posts also stamps the blog's last post time in the
 * store.
 */
package elbelor.com.blogreader.base.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.network.Response;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.prof.rssparser.Article;
import com.prof.rssparser.Parser;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class PostListPresenter extends MvpBasePresenter<PostListPresenter.BooksView> {

    private Config config;
    private IntentStarter intentStarter;
    private PostLoader postLoader;
    private GeneralDao generalDao;

    private Set<Post> postSet;

    public PostListPresenter(Config config, IntentStarter intentStarter, PostLoader postLoader, GeneralDao generalDao) {
        this.config = config;
        this.intentStarter = intentStarter;
        this.postLoader = postLoader;
        this.generalDao = generalDao;

        // A LinkedHashSet keeps posts in arrival order and drops duplicates as Post's equals
        // defines them; one set is shared by every blog loaded in a pass.
        postSet = new LinkedHashSet<>();
    }

    public void loadBlog(final long blogId) {
        // The set is cleared before the lookup, so a missing blog leaves it empty.
        postSet.clear();

        final Blog blog = generalDao.getDaoSession().getBlogDao().loadByRowId(blogId);

        // A blog deleted since its posts were opened loads nothing.
        if (blog != null && isViewAttached()) {
            getView().setRefreshing(true);
            loadRss(blog);
        }
    }

    public void loadBlogList() {
        postSet.clear();

        // Each blog starts its own asynchronous fetch. All of them add to the same postSet, and
        // each completion pushes the set as it stands at that moment.
        for (final Blog blog : generalDao.getDaoSession().getBlogDao().loadAll()) {
            if (isViewAttached()) {
                getView().setRefreshing(true);
                loadRss(blog);
            }
        }
    }

    public void loadRss(final Blog blog){
        final Response response = new Response();
        Parser parser = new Parser();
        parser.execute(blog.getLink());
        parser.onFinish(new Parser.OnTaskCompleted() {

            @Override
            public void onTaskCompleted(ArrayList<Article> list) {
                // Each Article becomes a new Post. Description and content are copied only when
                // present, so a missing value leaves the Post's own value in place.
                List<Post> postList = new ArrayList<>();
                for (Article article : list) {
                    Post post = new Post();
                    post.setTitle(article.getTitle());
                    post.setDate(article.getPubDate());
                    post.setLink(article.getLink());
                    post.setAuthor(article.getAuthor());
                    if(article.getDescription() != null){
                        post.setDescription(article.getDescription());
                    }

                    if(article.getContent() != null){
                        post.setContent(article.getContent());
                    }
                    postList.add(post);
                }

                response.setPostList(postList);
                Observable<Post> observable = Observable.from(postList);
                show(blog, observable);
            }

            @Override
            public void onError() {
                // Fall back to the post loader when the RSS parser fails
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // The fallback fetch starts on its own thread; show then moves the
                        // delivery of posts to the main thread.
                        Observable<Post> observable = postLoader.getPostList(blog.getLink());
                        show(blog, observable);
                    }
                }).start();

            }
        });
    }

    public void show(Blog blog, Observable<Post> observable){
        // The blog's last post time is set to now only when the load yields at least one post: a
        // feed of three articles stamps it, and an empty feed leaves it as it was. Errors here are
        // only printed.
        observable.isEmpty().subscribe(empty -> {
            if (!empty) {
                blog.setLastPostTime(new Date().getTime());
                generalDao.getDaoSession().getBlogDao().update(blog);
            }
        }, Throwable::printStackTrace);

        // Posts and completion arrive on the main thread, so postSet and the view are touched
        // there.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Post>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().showPostSet(postSet);
                            getView().setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load ends like a finished one: the posts so far, no refreshing.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Post post) {
                        // Posts arriving after the view has detached are dropped rather than
                        // collected.
                        if (isViewAttached()) {
                            // A post counts as saved when the post DAO holds a row keyed by its
                            // link, so bookmarks still show after a post is fetched again.
                            post.setSaved(generalDao.getDaoSession().getPostDao().load(post.getLink()) != null);
                            postSet.add(post);
                        }
                    }
                });

    }

    public void loadBlogs(final long blogId) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // An id of -1 means all stored blogs; any other id loads just that blog. Both
                // branches run in doInBackground, so the DAO reads and the first
                // setRefreshing(true) call happen off the main thread.
                if (blogId != -1) {
                    loadBlog(blogId);
                } else {
                    loadBlogList();
                }

                return null;
            }
        }.execute();
    }

    public void openInBrowser(Activity activity, String link) {
        intentStarter.openLinkInBrowser(activity, link);
    }

    /**
     * Same toggle as the history screen: the post is inserted when it becomes saved and deleted
     * when it becomes unsaved, and only the view refresh needs an attached view.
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
