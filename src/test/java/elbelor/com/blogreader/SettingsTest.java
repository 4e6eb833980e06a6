/*
 * Checks the notifications switch against the platform JobScheduler. The first launch has already
 * scheduled one periodic NotificationService job. Drawer entry 4 starts SettingsActivity as a
 * separate activity, whose preference fragment holds the switch, checked at first. Tapping its row
 * turns notifications off and cancels the job, and tapping it again schedules the job once more.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.selectDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import elbelor.com.blogreader.service.NotificationService;
import elbelor.com.blogreader.utils.CustomSwitchPreference;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen's notifications switch, and the NotificationService job it schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads what is actually pending in the platform scheduler rather than any state kept by the
     * app.
     */
    private static List<JobInfo> scheduledJobs() {
        return ((JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
    }

    @Test
    public void notificationsSwitchSchedulesAndCancelsTheJob() {
        // settings.json enables notifications, and the first launch applied that.
        List<JobInfo> jobs = scheduledJobs();
        assertEquals(1, jobs.size());
        assertEquals(NotificationService.class.getName(), jobs.get(0).getService().getClassName());
        // The job must be periodic, so the notification check keeps repeating after it first runs.
        assertTrue(jobs.get(0).isPeriodic());

        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();
        selectDrawerItem(activity, 4);
        // The settings entry starts another activity instead of swapping a fragment, so the test
        // builds SettingsActivity from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_container);
        SwitchPreference notifications = (SwitchPreference) fragment.findPreference("show_notifications");
        assertTrue(notifications instanceof CustomSwitchPreference);
        assertTrue(notifications.isChecked());

        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // Clicking list row 0 toggles the switch; idling lets the scheduling change run before the
        // job count is read.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scheduledJobs().size());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching on again schedules exactly one job, not a second copy.
        assertEquals(1, scheduledJobs().size());
    }
}
