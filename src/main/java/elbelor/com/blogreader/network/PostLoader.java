/*
 * Fetches an RSS or Atom feed by URL, turns each entry into a Post, and hands the posts out as an
 * Observable. getPostList downloads and parses the feed on the calling thread before it returns,
 * so the Observable only replays a list that is already built, and callers must already be off the
 * main thread. Feed, I/O and bad-URL errors are logged and become an empty Observable, so a caller
 * cannot tell a failed fetch from an empty feed. The optional second URL is only stored, to be
 * read back through the getter.
 */
package elbelor.com.blogreader.network;

import android.content.Context;

import elbelor.com.blogreader.domain.Post;

import com.rometools.rome.feed.synd.SyndEntry;
import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.FeedException;
import com.rometools.rome.io.SyndFeedInput;
import com.rometools.rome.io.XmlReader;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class PostLoader {

    /**
     * Starts empty and changes only through the setter or a non-null second argument to
     * getPostList.
     */
    public String currentRandomBlogUrl = "";

    public PostLoader(Context context) {

    }

    public Observable<Post> getPostList(String url) {
        return getPostList(url, null);
    }

    public Observable<Post> getPostList(String url, String randomBlogUrl) {
        // A null argument leaves the stored URL as it was.
        if (randomBlogUrl != null) setCurrentRandomBlogUrl(randomBlogUrl);
        try {
            SyndFeedInput input = new SyndFeedInput();
            // Opens the URL and blocks until the whole feed is read and parsed; a malformed URL
            // string throws MalformedURLException, an IOException, which the catch below handles.
            SyndFeed feed = input.build(new XmlReader(new URL(url)));
            Response xmlResponse = new Response();
            List<Post> postList = new ArrayList<>();
            for (SyndEntry entry : feed.getEntries()) {
                Post post = new Post();
                post.setTitle(entry.getTitle());
                // Entries with no published date get the epoch, so they never count as newer
                // than a blog's recorded time.
                if (entry.getPublishedDate() == null)
                    post.setDate(new Date(0));
                else
                    post.setDate(entry.getPublishedDate());
                post.setLink(entry.getLink());
                post.setAuthor(entry.getAuthor());
                if (entry.getDescription() != null)
                    post.setDescription(entry.getDescription().getValue());
                // Only the first content block is kept; entries without one leave content unset,
                // and readers then fall back to the description.
                if (entry.getContents() != null && entry.getContents().size() > 0)
                    post.setContent(entry.getContents().get(0).getValue());
                postList.add(post);
            }
            xmlResponse.setPostList(postList);
            // Observable.from emits the posts in feed order and then completes, synchronously, for
            // every subscriber.
            return Observable.from(postList);
        } catch (FeedException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return Observable.empty();
    }

    public String getCurrentRandomBlogUrl() {
        return currentRandomBlogUrl;
    }

    public void setCurrentRandomBlogUrl(String currentRandomBlogUrl) {
        this.currentRandomBlogUrl = currentRandomBlogUrl;
    }

}
