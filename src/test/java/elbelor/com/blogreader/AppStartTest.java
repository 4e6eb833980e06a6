/*
 * Boots PostListActivity as Android would and checks what a first launch leaves behind. It expects
 * two seeded blog rows in greenDAO, a PostListFragment in the container under the title Feed, and
 * seven drawer entries in a fixed order. It then prints the title, the drawer entries and the
 * number of posts shown, noting whether the empty view is up.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.app;
import static elbelor.com.blogreader.base.view.TestSupport.daoSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.domain.DrawerMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does and prints what its first screen shows; the README's start
 * command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchSeedsTheBlogsOnceAndOpensTheFeed() {
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();

        List<String> links = new ArrayList<>();
        for (Blog blog : daoSession().getBlogDao().loadAll()) {
            links.add(blog.getLink());
        }
        assertEquals(List.of("https://blog.jetbrains.com/feed/", "https://github.blog/feed/"), links);
        // Running the application's onCreate a second time must leave the count at 2, so repeated
        // starts do not seed the blogs again.
        app().onCreate();
        assertEquals(2, daoSession().getBlogDao().count());

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof PostListFragment);
        assertEquals("Feed", activity.getTitle().toString());

        ListView drawer = activity.findViewById(R.id.left_drawer);
        List<String> entries = new ArrayList<>();
        // The drawer adapter's items are DrawerMenuItem objects, so reading each title through
        // getItem checks the order the user sees, not just how many entries there are.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            entries.add(((DrawerMenuItem) drawer.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(List.of("Feed", "Blog list", "Saved posts", "Random blog", "Settings", "About",
                "Disable ads"), entries);

        TextView empty = shown.getView().findViewById(R.id.noDataView);
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Drawer: " + String.join(" | ", entries));
        // The empty view's text is printed only while that view is visible; otherwise the word
        // list is printed, so the output tells an empty feed from a filled one.
        System.out.println("Posts shown: " + ((PostListFragment) shown).getView()
                .<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.post_list).getAdapter().getItemCount()
                + " (" + (empty.isShown() ? empty.getText() : "list") + ")");
    }
}
