package elbelor.com.blogreader.base.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.dao.BlogDao;
import elbelor.com.blogreader.dao.DaoSession;
import elbelor.com.blogreader.domain.Blog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the app's own DAO session, feeds served on 127.0.0.1, and waiting for the
 * app's background loads while the main looper runs.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static BlogApp app() {
        return (BlogApp) RuntimeEnvironment.getApplication();
    }

    /** The session that the component hands to every screen. */
    public static DaoSession daoSession() {
        BlogListFragment fragment = new BlogListFragment();
        app().getConfigComponent().inject(fragment);
        return fragment.generalDao.getDaoSession();
    }

    /** Replaces the stored blogs (the seeded ones included) with the given ones. */
    public static void storeOnly(Blog... blogs) {
        BlogDao blogDao = daoSession().getBlogDao();
        blogDao.deleteAll();
        for (Blog blog : blogs) {
            blogDao.insert(blog);
        }
    }

    /** Serves each path's document on 127.0.0.1; stop it when done. */
    public static HttpServer serve(Map<String, String> documents) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        documents.forEach((path, body) -> server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }));
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static String rss(String... items) {
        return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>t</title>"
                + "<link>http://127.0.0.1/</link><description>d</description>"
                + String.join("", items) + "</channel></rss>";
    }

    public static String rssItem(String title, String link, Date date, String description) {
        return "<item><title>" + title + "</title><link>" + link + "</link><author>" + title
                + " author</author><pubDate>"
                + new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(date)
                + "</pubDate><description><![CDATA[" + description + "]]></description></item>";
    }

    public static String atom(String title, String link, Date date) {
        String updated = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US) {{
            setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }}.format(date);
        return "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>a</title>"
                + "<id>urn:a</id><updated>" + updated + "</updated><entry><title>" + title
                + "</title><id>" + link + "</id><link href=\"" + link + "\"/><updated>" + updated
                + "</updated><published>" + updated + "</published><summary>s</summary></entry></feed>";
    }

    /** The rows the list has laid out, in order. */
    public static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The text of the view of that id in the row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the view of that id in each row. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Taps the drawer's entry at that position. */
    public static void selectDrawerItem(Activity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the screen that the activity shows now. */
    public static RecyclerView shownList(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the tasks AsyncTask's serial executor already holds, then runs the main looper. */
    public static void finishBackgroundTasks() {
        AtomicBoolean done = new AtomicBoolean();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                done.set(true);
                return null;
            }
        }.execute();
        waitFor(done::get);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
