/*
 * Drives the blog list screen, reached through drawer entry 1 of PostListActivity, and checks its
 * results in greenDAO and in the list rows. Dialogs are filled through their EditText fields, in
 * view order name then link, and confirmed with the positive button. The long-press menu offers
 * edit at index 0 and delete at index 1. After each action the main looper is idled so that posted
 * saves and list refreshes land before the assertions.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.daoSession;
import static elbelor.com.blogreader.base.view.TestSupport.finishBackgroundTasks;
import static elbelor.com.blogreader.base.view.TestSupport.rows;
import static elbelor.com.blogreader.base.view.TestSupport.selectDrawerItem;
import static elbelor.com.blogreader.base.view.TestSupport.shownList;
import static elbelor.com.blogreader.base.view.TestSupport.storeOnly;
import static elbelor.com.blogreader.base.view.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.base.adapter.PostAdapter;
import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.domain.Blog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The blog list screen, opened from the drawer: list, add, edit, delete and open a blog.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogListTest {

    private ActivityController<PostListActivity> controller;
    private PostListActivity activity;

    /**
     * Each call builds a new activity and replaces the controller and activity fields, so later
     * steps act on the most recent screen.
     */
    private RecyclerView openBlogList() {
        controller = Robolectric.buildActivity(PostListActivity.class).setup();
        activity = controller.get();
        selectDrawerItem(activity, 1);
        return shownList(activity, R.id.blog_list);
    }

    /**
     * Collects EditText views depth first in child order, which puts the dialog's name field
     * before its link field.
     */
    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void fillAndSave(String name, String link) {
        // The latest dialog is the one opened by the click just before, either the add dialog or
        // the edit dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = fields(dialog.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(name);
        fields.get(1).setText(link);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFromMenu(View row, int item) {
        // A long press opens the item menu as an alert dialog, and clickOnItem picks its entry by
        // index.
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheStoredBlogsOrTheEmptyView() {
        // The names come back in stored order, the two blogs seeded on first launch.
        assertEquals(List.of("JetBrains Blog", "The GitHub Blog"), texts(openBlogList(), R.id.blog_name));

        // With no blogs passed to storeOnly, a fresh activity must show the empty view instead of
        // rows.
        storeOnly();
        openBlogList();
        assertTrue(activity.findViewById(R.id.noDataView).isShown());
    }

    @Test
    public void addStoresABlogWithACompletedLinkAndSkipsAnEmptyLink() {
        RecyclerView list = openBlogList();
        activity.findViewById(R.id.addBlog).performClick();
        fillAndSave("Example", "example.org/feed");

        Blog added = daoSession().getBlogDao().queryBuilder().where(
                elbelor.com.blogreader.dao.BlogDao.Properties.Name.eq("Example")).unique();
        assertEquals("http://example.org/feed/", added.getLink());
        // The new blog is appended after the two seeded ones, at index 2.
        assertEquals("Example", texts(list, R.id.blog_name).get(2));

        activity.findViewById(R.id.addBlog).performClick();
        fillAndSave("No link", "");
        // An empty link is not stored, so the count stays at 3.
        assertEquals(3, daoSession().getBlogDao().count());
    }

    @Test
    public void editFromTheLongPressMenuUpdatesTheBlog() {
        RecyclerView list = openBlogList();
        chooseFromMenu(rows(list).get(0), 0);
        // An edited link keeps its https scheme and only gains the trailing slash.
        fillAndSave("Renamed", "https://example.org/rss");

        assertEquals(2, daoSession().getBlogDao().count());
        // The first stored blog is the one behind the first row, so the edit changed that row and
        // did not add one.
        Blog edited = daoSession().getBlogDao().loadAll().get(0);
        assertEquals("Renamed", edited.getName());
        assertEquals("https://example.org/rss/", edited.getLink());
        assertEquals("Renamed", texts(list, R.id.blog_name).get(0));
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyWhenConfirmed() {
        RecyclerView list = openBlogList();
        chooseFromMenu(rows(list).get(0), 1);
        // The negative button on the delete confirmation leaves both blogs in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, daoSession().getBlogDao().count());

        chooseFromMenu(rows(list).get(0), 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("The GitHub Blog"), texts(list, R.id.blog_name));
        assertEquals("The GitHub Blog", daoSession().getBlogDao().loadAll().get(0).getName());
    }

    @Test
    public void tappingABlogOpensItsPostsInPostListActivity() {
        RecyclerView list = openBlogList();
        Blog second = daoSession().getBlogDao().loadAll().get(1);
        rows(list).get(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the blog id under the extra "blog"; the default -1 would show
        // up if the extra were missing.
        assertEquals(second.getId().longValue(), intent.getLongExtra("blog", -1));
        // newIntent delivers the intent to the running activity, and idling runs the fragment
        // transaction that puts the blog's posts in the container.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        PostListFragment shown = (PostListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertEquals(second.getId().longValue(), shown.getArguments().getLong("blog"));

        // The same blog, deleted since (reached again by Back, say): nothing loads or spins.
        daoSession().getBlogDao().delete(second);
        controller.newIntent(intent);
        finishBackgroundTasks();
        SwipeRefreshLayout swipe = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.swipe_refresh);
        assertFalse(swipe.isRefreshing());
    }

    /** One nested scroll of the list by dy, as the coordinator hands it to the add button. */
    private static void scroll(RecyclerView list, int dy) {
        // The cast relies on the list sitting directly in a CoordinatorLayout, whose behaviors
        // react to the add button's nested scroll.
        CoordinatorLayout layout = (CoordinatorLayout) list.getParent();
        // Start, scroll and stop must come in this order, because the coordinator passes
        // onNestedScroll only to behaviors that accepted the start.
        layout.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL);
        layout.onNestedScroll(list, 0, dy, 0, 0);
        layout.onStopNestedScroll(list);
        // Advancing the looper's clock by one second lets the button's hide or show finish before
        // isShown is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void addButtonHidesOnScrollDownAndComesBackOnScrollUp() {
        RecyclerView list = openBlogList();
        View add = activity.findViewById(R.id.addBlog);
        // A positive dy is a scroll down, which hides the button; the negative dy after it brings
        // the button back.
        scroll(list, 50);
        assertFalse(add.isShown());
        scroll(list, -50);
        assertTrue(add.isShown());
    }

    @Test
    public void listTakesAnAdapterAgainAndReleasesTheOldOne() {
        RecyclerView list = openBlogList();
        RecyclerView.Adapter<?> blogs = list.getAdapter();
        // Setting the same adapter and then a different one must leave the first with no
        // observers, so the list no longer follows it.
        list.setAdapter(blogs);
        list.setAdapter(new PostAdapter(activity));
        assertFalse(blogs.hasObservers());
        // After the swap the empty view follows the new adapter, not the rows of the old one.
        assertTrue(activity.findViewById(R.id.noDataView).isShown());
    }
}
