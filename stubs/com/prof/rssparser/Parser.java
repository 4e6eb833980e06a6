package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;

import com.rometools.rome.feed.synd.SyndEntry;
import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.SyndFeedInput;
import com.rometools.rome.io.XmlReader;

import java.net.URL;
import java.util.ArrayList;

/**
 * Stand-in for the RSS parser library, which is not served. It fetches and parses the feed on a
 * thread of its own (through rome) and reports on the main thread: the channel's items, or
 * onError() when the fetch fails or the document is no RSS channel (an Atom feed, say). The
 * listener may be set before or after execute().
 */
public class Parser {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTaskCompleted listener;
    private ArrayList<Article> result;
    private boolean done;

    public void execute(final String url) {
        new Thread(() -> {
            ArrayList<Article> articles = null;
            try {
                SyndFeed feed = new SyndFeedInput().build(new XmlReader(new URL(url)));
                if (feed.getFeedType().startsWith("rss_")) {
                    articles = new ArrayList<>();
                    for (SyndEntry entry : feed.getEntries()) {
                        articles.add(new Article(entry.getTitle(), entry.getPublishedDate(), entry.getLink(),
                                entry.getAuthor(),
                                entry.getDescription() == null ? null : entry.getDescription().getValue(),
                                entry.getContents().isEmpty() ? null : entry.getContents().get(0).getValue()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish(articles);
        }).start();
    }

    public synchronized void onFinish(OnTaskCompleted listener) {
        this.listener = listener;
        if (done) {
            deliver();
        }
    }

    private synchronized void finish(ArrayList<Article> articles) {
        result = articles;
        done = true;
        if (listener != null) {
            deliver();
        }
    }

    private void deliver() {
        final OnTaskCompleted target = listener;
        final ArrayList<Article> articles = result;
        mainHandler.post(() -> {
            if (articles != null) {
                target.onTaskCompleted(articles);
            } else {
                target.onError();
            }
        });
    }

    public interface OnTaskCompleted {

        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }
}
