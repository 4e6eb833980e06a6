/*
 * Starts the app's screens from an Activity: a blog opens the post list, and a URL opens the
 * in-app web page screen.
 */
package elbelor.com.blogreader;

import android.app.Activity;
import android.content.Intent;

import elbelor.com.blogreader.domain.Blog;

public class IntentStarter {

    public void openBlog(Activity activity, Blog blog){
        Intent intent = new Intent(activity, PostListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only the id is passed; PostListActivity reads it as a long, with -1 as the default.
        intent.putExtra("blog", blog.getId());
        activity.startActivity(intent);
    }

    public void openLinkInBrowser(Activity activity, String url) {
        if (url != null) {
            Intent intent = new Intent(activity, PostActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
