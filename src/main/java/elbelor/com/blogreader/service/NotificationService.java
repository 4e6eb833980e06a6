/*
 * Background job that checks each stored blog's feed and posts a notification when the blog's
 * newest post is later than its recorded last-post time. onStartJob hands the work to an
 * AsyncTask. On that thread each blog is fetched through PostLoader, the latest post is picked by
 * date, its HTML is reduced to plain text, and the blog's new timestamp is saved through the DAO.
 * The feed Observables replay lists that are already built, so every subscription runs to the end
 * inline, and jobFinished is reached only after all blogs are handled. The fields are filled in
 * onCreate, before any job starts.
 */
package elbelor.com.blogreader.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.PostListActivity;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.observables.MathObservable;

public class NotificationService extends JobService {

    @Inject
    GeneralDao generalDao;
    @Inject
    PostLoader postLoader;

    /**
     * Injection must happen here because onStartJob reads generalDao and postLoader, which stay
     * null until the component fills them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((BlogApp) getApplication()).getConfigComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The feed reads block on the network, which Android refuses on the main thread where
        // onStartJob is called, so the loop runs on the AsyncTask's worker thread.
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Log.d("pushNotification", "startTask");
                List<Blog> blogs = generalDao.getDaoSession().getBlogDao().loadAll();
                for (final Blog blog : blogs) {

                    // Blocks while this blog's feed downloads; a failed fetch gives an empty
                    // Observable, which the isEmpty check below skips.
                    final Observable<Post> postList = postLoader.getPostList(blog.getLink());
                    // postList is subscribed twice, here and in max below, but that only replays
                    // an in-memory list and does not fetch again.
                    postList.isEmpty().subscribe(empty -> {
                        if (!empty) {
                            // Picks the post with the latest date; undated entries carry the
                            // epoch, so they lose to any dated post.
                            MathObservable
                                    .from(postList)
                                    .max((p1, p2) -> p1.getDate().compareTo(p2.getDate()))
                                    .subscribe(post -> {
                                        // Example: with a recorded time of 1000 ms and a newest
                                        // post at 2000 ms, a notification is shown; a newest post
                                        // at 1000 ms or earlier shows nothing.
                                        if (post.getDate().getTime() > blog.getLastPostTime()) {
                                            Log.d("pushNotification", "push");
                                            // Full content is preferred; the description is used
                                            // when the feed gave no content block.
                                            String msgText = post.getContent() != null ? post.getContent() : post.getDescription();
                                            // HTML entities are decoded with the HTML 4 table and
                                            // then the HTML 3 table, before Jsoup strips the tags.
                                            msgText = StringEscapeUtils.unescapeHtml4(msgText);
                                            msgText = StringEscapeUtils.unescapeHtml3(msgText);
                                            try {
                                                Document docContent = Jsoup.parse(msgText);
                                                // text() drops the tags and keeps only the visible
                                                // text; if parsing throws, the entity-decoded string
                                                // is used as it is.
                                                msgText = docContent.text();
                                            } catch (Throwable e) {
                                                Log.w("jsoup", e.getMessage());
                                            }

                                            // A tap opens the post list: CLEAR_TOP with SINGLE_TOP
                                            // reuses an instance already in the task instead of
                                            // stacking a new one.
                                            Intent resultIntent = new Intent(getBaseContext(), PostListActivity.class);
                                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            PendingIntent resultPendingIntent =
                                                    PendingIntent.getActivity(getBaseContext(), 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
                                            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                                                    .setSmallIcon(R.drawable.ic_star_border_white_36dp)
                                                    .setContentTitle(post.getTitle())
                                                    .setContentText(msgText)
                                                    .setContentIntent(resultPendingIntent)
                                                    .setAutoCancel(true);
                                            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                                            bigTextStyle.bigText(msgText);
                                            builder.setStyle(bigTextStyle);

                                            NotificationManager notificationManager =
                                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                            // With the fixed id 1, each notification replaces the
                                            // one already showing, so when several blogs have new
                                            // posts in one run only the last stays visible.
                                            notificationManager.notify(1, builder.build());
                                            // Stores the current clock time, not the post's date,
                                            // so the next run alerts only on posts dated after
                                            // this check.
                                            blog.setLastPostTime(new Date().getTime());
                                            NotificationService.this.generalDao.getDaoSession().getBlogDao().update(blog);
                                        }
                                    }, Throwable::printStackTrace);
                        }
                    }, Throwable::printStackTrace);
                }
                // Called on the worker thread once the loop is done; false means the dispatcher
                // should not reschedule the job.
                jobFinished(jobParameters, false);
                return null;
            }
        };
        asyncTask.execute();

        Log.d("NotificationService", "onStart");
        // True tells the dispatcher that the work goes on in the background; jobFinished ends it.
        return true;
    }

    /**
     * Returning true asks the dispatcher to retry the job when it is stopped early; nothing here
     * cancels the running AsyncTask.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        Log.d("NotificationService", "onStop");
        return true;
    }


}
