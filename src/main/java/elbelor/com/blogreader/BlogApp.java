/*
 * Sets up process-wide state when the app starts: the SDK's application reference, a Config, a
 * loaded GeneralDao, and the Dagger ConfigComponent that activities read through
 * getConfigComponent to inject their fields. On first launch it copies the configured blog list
 * into the Blog table and seeds the notification preference from Config, guarded by a
 * "links_loaded" flag in default SharedPreferences. It then schedules or cancels a recurring
 * NotificationService job through FirebaseJobDispatcher, based on the stored preference.
 * showNotifications is public, so it can be called again with a new value.
 */
package elbelor.com.blogreader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import androidx.multidex.MultiDex;

import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dagger.ConfigComponent;
import elbelor.com.blogreader.dagger.ConfigModule;
import elbelor.com.blogreader.dagger.DaggerConfigComponent;
import elbelor.com.blogreader.dagger.DaoModule;
import elbelor.com.blogreader.dagger.PostLoaderModule;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.service.NotificationService;

import com.elbelor.sdk.ElbelorSDK;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public class BlogApp extends Application{
    private static final String NOTIFICATION_JOB_TAG = "notification_service";
    /**
     * Together these give a window of 3600 to 4500 seconds, so each run may start between one hour
     * and one hour fifteen minutes out.
     */
    private static final int NOTIFICATION_PERIOD_SECONDS = 60 * 60;
    private static final int NOTIFICATION_FLEX_SECONDS = 15 * 60;

    /**
     * Null until onCreate has run; activities read it in their own onCreate, which comes after the
     * Application's.
     */
    private ConfigComponent configComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        ElbelorSDK.setApplicationInstance(this);
        Config config = new Config(getApplicationContext());
        GeneralDao generalDao = new GeneralDao(getApplicationContext());
        // load is called before the DAO goes into DaoModule, so injections receive an object that
        // has already been loaded.
        generalDao.load();
        CookieManager.getInstance().setAcceptCookie(true);
        configComponent = DaggerConfigComponent
                .builder()
                .configModule(new ConfigModule(config))
                .daoModule(new DaoModule(generalDao))
                .postLoaderModule(new PostLoaderModule(new PostLoader(getApplicationContext())))
                .build();

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Defaults to false, so the seeding block runs on a fresh install or after app data is
        // cleared. After that the flag stays true and the blog list is not inserted again, even if
        // Config changes.
        boolean linksLoaded = preferences.getBoolean("links_loaded", false);
        if (!linksLoaded){
            List<Blog> links = config.getBlogList();
            // insertInTx writes the whole list in one transaction.
            generalDao.getDaoSession().getBlogDao().insertInTx(links);
            // Both keys go in one apply(). show_notifications starts from the Config default, and
            // later reads see whatever value is stored afterwards.
            preferences.edit().
                    putBoolean("links_loaded", true).
                    putBoolean("show_notifications", config.isShowNotifications()).
                    apply();
        }
        // Read back from storage rather than from Config, so a value stored later wins; false if
        // the key was never written.
        boolean showNotifications = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("show_notifications", false);
        showNotifications(showNotifications);
    }

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
        // Any status other than SUCCESS counts as unavailable, and showNotifications then cancels
        // the job.
        if(status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Schedules NotificationService as a recurring job, or cancels it; it is cancelled too when
     * Play services are missing.
     */
    public void showNotifications(boolean show) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));
        if (show && isGooglePlayServicesAvailable()) {
            Job job = dispatcher.newJobBuilder()
                    .setService(NotificationService.class)
                    .setTag(NOTIFICATION_JOB_TAG)
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(NOTIFICATION_PERIOD_SECONDS, NOTIFICATION_PERIOD_SECONDS + NOTIFICATION_FLEX_SECONDS))
                    .build();
            // cancel uses the same tag, so the else branch removes exactly this job.
            dispatcher.mustSchedule(job);
        } else {
            dispatcher.cancel(NOTIFICATION_JOB_TAG);
        }
    }

    public ConfigComponent getConfigComponent() {
        return configComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded by the time onCreate uses them.
        MultiDex.install(this);
    }
}
