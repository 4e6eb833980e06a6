/*
 * Runs NotificationService's job against a local RSS feed and checks which posts produce
 * notifications. The feed holds one post older than the blog's recorded time, one newer post and
 * one without a date. Only the newer post is notified, with its description reduced to plain text,
 * and the recorded time moves past that post's date. A second run finds nothing newer and leaves
 * both the notifications and the recorded time unchanged.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.daoSession;
import static elbelor.com.blogreader.base.view.TestSupport.finishBackgroundTasks;
import static elbelor.com.blogreader.base.view.TestSupport.rss;
import static elbelor.com.blogreader.base.view.TestSupport.rssItem;
import static elbelor.com.blogreader.base.view.TestSupport.serve;
import static elbelor.com.blogreader.base.view.TestSupport.storeOnly;
import static elbelor.com.blogreader.base.view.TestSupport.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.firebase.jobdispatcher.JobParameters;
import com.sun.net.httpserver.HttpServer;

import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.service.NotificationService;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * NotificationService checks every blog and notifies of a post newer than the blog's recorded
 * time.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void newerPostIsNotifiedOnceAsPlainText() throws Exception {
        HttpServer server = serve(Map.of("/rss", rss(
                rssItem("Old post", "http://127.0.0.1/old", new Date(1_000L), "old"),
                rssItem("New post", "http://127.0.0.1/new", new Date(5_000_000L),
                        "&lt;p&gt;Hello &amp;amp; <b>world</b>&lt;/p&gt;"),
                // An entry without a date is no newer post, on this run or the next.
                "<item><title>Undated</title><link>http://127.0.0.1/undated</link></item>")));
        try {
            Blog blog = new Blog("Rss", url(server, "/rss"));
            // At 2,000,000 ms the recorded time falls between the old post at 1,000 ms and the new
            // post at 5,000,000 ms, so only "New post" counts.
            blog.setLastPostTime(2_000_000L);
            storeOnly(blog);
            NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            ShadowNotificationManager notifications = shadowOf(manager);

            // onStartJob returns true because the feed check continues in the background, and
            // getIsJobFinished then shows that the job reported completion.
            assertTrue(service.onStartJob(new JobParameters()));
            finishBackgroundTasks();
            assertTrue(shadowOf(service).getIsJobFinished());
            assertEquals(1, notifications.size());
            Notification notification = notifications.getNotification(1);
            assertEquals("New post", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The escaped entities and tags are stripped, so the markup disappears and the
            // ampersand shows only once in the text.
            assertEquals("Hello & world", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            long recorded = daoSession().getBlogDao().load(blog.getId()).getLastPostTime();
            // The stored time must end up past the new post's 5,000,000 ms, so the next run no
            // longer treats that post as new.
            assertTrue(recorded > 5_000_000L);

            // Cancelling first means any notification seen after the second run comes from that
            // run alone.
            manager.cancelAll();
            service.onStartJob(new JobParameters());
            finishBackgroundTasks();
            assertEquals(0, notifications.size());
            assertEquals(recorded, daoSession().getBlogDao().load(blog.getId()).getLastPostTime());
        } finally {
            // The server is stopped in finally so its port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
