/*
 * Checks how Post's natural ordering sorts a TreeSet: newest first, undated last, and posts
 * sharing a date, even a link, all kept.
 */
package elbelor.com.blogreader.domain;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The order of the saved and random blog screens, which keep posts in a TreeSet.
 */
public class PostTest {

    private static Post post(String title, Long time, String link) {
        Post post = new Post();
        post.setTitle(title);
        post.setDate(time == null ? null : new Date(time));
        post.setLink(link);
        return post;
    }

    @Test
    public void newestFirstUndatedLastAndDistinctPostsOfOneDateKept() {
        // Three posts share time 1 and two also share link a; a TreeSet drops elements that
        // compare equal, so five titles means none tie.
        TreeSet<Post> posts = new TreeSet<>(List.of(
                post("old", 1L, "a"), post("undated", null, "b"), post("new", 3L, "c"),
                post("same date", 1L, "d"), post("same link", 1L, "a")));

        List<String> titles = new ArrayList<>();
        for (Post post : posts) {
            titles.add(post.getTitle());
        }
        assertEquals(List.of("new", "old", "same link", "same date", "undated"), titles);
    }
}
