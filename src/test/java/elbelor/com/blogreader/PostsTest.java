/*
 * Covers the post screens through PostListActivity against feeds served on 127.0.0.1. setUp serves
 * two RSS posts, one Atom post and a page that is XML but not a feed, then stores one blog for
 * each feed before the activity starts. Because the loads run asynchronously, each test polls with
 * waitFor until the adapter holds the expected number of rows. The tests then move through the
 * screens the app links: the feed, one blog, saved posts, random blog and the post reader.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.atom;
import static elbelor.com.blogreader.base.view.TestSupport.daoSession;
import static elbelor.com.blogreader.base.view.TestSupport.rows;
import static elbelor.com.blogreader.base.view.TestSupport.rss;
import static elbelor.com.blogreader.base.view.TestSupport.rssItem;
import static elbelor.com.blogreader.base.view.TestSupport.selectDrawerItem;
import static elbelor.com.blogreader.base.view.TestSupport.serve;
import static elbelor.com.blogreader.base.view.TestSupport.shownList;
import static elbelor.com.blogreader.base.view.TestSupport.storeOnly;
import static elbelor.com.blogreader.base.view.TestSupport.text;
import static elbelor.com.blogreader.base.view.TestSupport.texts;
import static elbelor.com.blogreader.base.view.TestSupport.url;
import static elbelor.com.blogreader.base.view.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.base.view.RandomBlogFragment;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.network.PostLoader;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;

/**
 * The Feed, one blog's posts, bookmarks, the saved and random blog screens and reading a post,
 * through PostListActivity as the app joins them, on feeds served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    private HttpServer server;
    private Blog rssBlog;
    private ActivityController<PostListActivity> controller;
    private PostListActivity activity;

    @Before
    public void setUp() throws Exception {
        // The post dates are 1,000,000,000 ms for Older, 1,500,000,000 ms for the Atom post and
        // 2,000,000,000 ms for Newer, which fixes any newest-first order among them.
        server = serve(Map.of(
                "/rss", rss(rssItem("Older", "http://127.0.0.1/older", new Date(1_000_000_000L), "<b>old</b>"),
                        rssItem("Newer", "http://127.0.0.1/newer", new Date(2_000_000_000L), "<b>new</b> text")),
                "/atom", atom("Atom post", "http://127.0.0.1/atom-post", new Date(1_500_000_000L)),
                "/page", "<?xml version=\"1.0\"?><html><body>No feed</body></html>"));
        rssBlog = new Blog("Rss", url(server, "/rss"));
        // Only these two blogs are stored, so the feed shows exactly the three posts of the two
        // feeds.
        storeOnly(rssBlog, new Blog("Atom", url(server, "/atom")));
        controller = Robolectric.buildActivity(PostListActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private RecyclerView feedWith(int posts) {
        RecyclerView list = shownList(activity, R.id.post_list);
        // Waits for the exact count because the loads finish asynchronously, after setup has
        // already returned.
        waitFor(() -> list.getAdapter().getItemCount() == posts);
        return list;
    }

    @Test
    public void feedListsThePostsOfEveryBlogWithAtomThroughPostLoader() {
        List<String> titles = texts(feedWith(3), R.id.post_title);

        assertEquals(3, titles.size());
        assertTrue(titles.containsAll(List.of("Older", "Newer", "Atom post")));
        // A feed load records a last post time on the blog, so the time is above 0 once posts have
        // arrived.
        assertTrue(daoSession().getBlogDao().load(rssBlog.getId()).getLastPostTime() > 0);
    }

    @Test
    public void failedLoadsEndTheRefreshWithNoPosts() {
        feedWith(3);
        // A page with no feed in it gives an empty post list rather than an error; blocking on
        // isEmpty makes that check synchronous.
        assertTrue(new PostLoader(activity).getPostList(url(server, "/page")).isEmpty().toBlocking().single());

        PostListFragment fragment = (PostListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The refresh is set to true by hand so that the failed load must be the thing that ends
        // it.
        swipe.setRefreshing(true);
        fragment.getPresenter().show(rssBlog, Observable.error(new IOException("offline")));
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void openBlogShowsThatBlogsPostsOnly() {
        feedWith(3);
        // openBlog starts PostListActivity with the blog, and newIntent hands that intent to the
        // running activity.
        new IntentStarter().openBlog(activity, rssBlog);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        controller.newIntent(intent);

        RecyclerView list = shownList(activity, R.id.post_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // One blog's posts come in the order its feed lists them, whereas the random blog screen
        // below lists them newest first.
        assertEquals(List.of("Older", "Newer"), texts(list, R.id.post_title));
    }

    @Test
    public void bookmarkedPostIsListedOnTheSavedScreenAndUnbookmarkedThere() {
        // The order across the two feeds is not asserted, so the row is found by its title.
        View newer = rows(feedWith(3)).stream()
                .filter(row -> text(row, R.id.post_title).equals("Newer")).findFirst().get();
        newer.findViewById(R.id.post_save).performClick();
        // A bookmark stores the post under its link, which serves as the Post key.
        assertEquals("Newer", daoSession().getPostDao().load("http://127.0.0.1/newer").getTitle());

        selectDrawerItem(activity, 2);
        RecyclerView saved = shownList(activity, R.id.post_list);
        waitFor(() -> saved.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Newer"), texts(saved, R.id.post_title));

        // Unbookmarking on the saved screen deletes the stored post and removes its row, which
        // leaves the empty view showing.
        rows(saved).get(0).findViewById(R.id.post_save).performClick();
        assertEquals(0, daoSession().getPostDao().count());
        waitFor(() -> saved.getAdapter().getItemCount() == 0);
        assertTrue(activity.findViewById(R.id.noDataView).isShown());
    }

    @Test
    public void randomBlogScreenShowsTheLoadedPostsNewestFirst() {
        selectDrawerItem(activity, 3);
        RandomBlogFragment fragment = (RandomBlogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_refresh);
        // The next-blog redirect fails here, with no public network: the refresh ends.
        waitFor(() -> !swipe.isRefreshing());
        // The second refresh is also set by hand so that the error passed in must be what ends it.
        swipe.setRefreshing(true);
        fragment.getPresenter().show(Observable.error(new IOException("offline")));
        waitFor(() -> !swipe.isRefreshing());

        fragment.getPresenter().show(new PostLoader(activity).getPostList(url(server, "/rss")));

        RecyclerView list = shownList(activity, R.id.post_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Newer, dated 2,000,000,000 ms, comes before Older at 1,000,000,000 ms, although the feed
        // lists Older first.
        assertEquals(List.of("Newer", "Older"), texts(list, R.id.post_title));
    }

    @Test
    public void readingAPostOpensItsLinkInPostActivity() {
        View row = rows(feedWith(3)).get(0);
        String title = text(row, R.id.post_title);
        row.findViewById(R.id.post_open).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), intent.getComponent().getClassName());

        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        WebView content = post.findViewById(R.id.content);
        // The first row may be any of the three posts, so its link is rebuilt from the title: Atom
        // post maps to atom-post and Newer maps to newer.
        assertEquals("http://127.0.0.1/" + (title.equals("Atom post") ? "atom-post" : title.toLowerCase()),
                shadowOf(content).getLastLoadedUrl());

        // Back first steps through the WebView's history and finishes the activity only once the
        // WebView cannot go back.
        shadowOf(content).setCanGoBack(true);
        post.onBackPressed();
        assertEquals(1, shadowOf(content).getGoBackInvocations());
        assertFalse(post.isFinishing());
        shadowOf(content).setCanGoBack(false);
        post.onBackPressed();
        assertTrue(post.isFinishing());

        // With a null link, openLinkInBrowser starts no activity.
        new IntentStarter().openLinkInBrowser(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
