/*
 * Reads and changes the stored blogs through the DAO session and tells an attached BlogListView
 * what to show. Every action first checks that a view is attached, so a call made while detached
 * does nothing, not even the database write. loadBlogList shows every stored blog and makes a
 * click open that blog. delete waits for the dialog's confirmation before removing the blog from
 * both store and view. save normalises the link, then inserts or updates depending on whether the
 * blog already has an id.
 */
package elbelor.com.blogreader.base.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.listener.ItemClickedListener;
import elbelor.com.blogreader.network.PostLoader;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public class BlogListPresenter extends MvpBasePresenter<BlogListPresenter.BlogListView> {

    private Config config;
    private IntentStarter intentStarter;
    private PostLoader postLoader;
    private GeneralDao generalDao;

    public BlogListPresenter(Config config, IntentStarter intentStarter, PostLoader postLoader, GeneralDao generalDao) {
        this.config = config;
        this.intentStarter = intentStarter;
        this.postLoader = postLoader;
        this.generalDao = generalDao;
    }

    /**
     * The given activity is captured by the click listener and used later to open whichever blog
     * is clicked.
     */
    public void loadBlogList(Activity activity){
        if(isViewAttached()){
            getView().showBlogList(generalDao.getDaoSession().getBlogDao().loadAll());
            getView().setItemClickListener(blog -> {
                intentStarter.openBlog(activity, blog);
            });
        }
    }

    public void delete(Blog blog){
        if(isViewAttached()){
            // The database row and the list entry are removed only when the view invokes this
            // listener, so a dismissed dialog leaves both untouched.
            getView().showDeleteDialog(blog, (dialog, which) -> {
                generalDao.getDaoSession().getBlogDao().delete(blog);
                getView().delete(blog);
            });
        }
    }

    public void edit(Blog blog){
        if(isViewAttached()){
            getView().showEditDialog(blog);
        }
    }

    public void save(Blog blog){
        if(isViewAttached()){
            final StringBuilder builder = new StringBuilder();
            builder.append(blog.getLink());
            if(!builder.toString().endsWith("/")) builder.append("/");
            blog.setLink(builder.toString());
            // A null id marks a new blog, which is inserted and then added to the view; otherwise
            // the stored row is updated and the view only refreshes.
            if(blog.getId() != null){
                generalDao.getDaoSession().getBlogDao().update(blog);
                getView().update();
            } else {
                generalDao.getDaoSession().getBlogDao().insert(blog);
                getView().add(blog);
            }
        }
    }

    public interface BlogListView extends MvpView {

        void showBlogList(List<Blog> list);

        void showDeleteDialog(Blog blog, DialogInterface.OnClickListener okClickBlock);
        void showEditDialog(Blog blog);

        void delete(Blog blog);
        void update();
        void add(Blog blog);

        void setItemClickListener(ItemClickedListener<Blog> itemClickedListener);
    }

}
