/*
 * Covers the drawer entries that depend on ElbelorSDK and the ad banner. The about entry and the
 * disable-ads entry each open a dialog, identified here by its title. The disable-ads entry
 * appears or disappears as the purchase status changes, and it moves up one place when the about
 * entry is switched off. The tests set the SDK through its static calls, so restoreTheSdk resets
 * those values after every test.
 */
package elbelor.com.blogreader;

import static elbelor.com.blogreader.base.view.TestSupport.selectDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elbelor.sdk.ElbelorSDK;
import com.elbelor.sdk.inapp.models.statuses.ErrorStatus;
import com.elbelor.sdk.inapp.models.statuses.SuccessStatus;

import elbelor.com.blogreader.domain.DrawerMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The drawer's about and disable-ads entries and the ads, through the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @After
    public void restoreTheSdk() {
        // Each test starts from the about entry on and a status that shows the disable-ads entry,
        // the values the other tests assume.
        ElbelorSDK.setAboutDialogEnabled(true);
        ElbelorSDK.getPurchaseController().setDisableAdsStatus(new SuccessStatus(true, false));
    }

    private static List<String> drawerEntries(PostListActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(((DrawerMenuItem) adapter.getItem(i)).getTitle());
        }
        return entries;
    }

    private static String dialogAfterSelecting(PostListActivity activity, int position) {
        selectDrawerItem(activity, position);
        // The dialog opened by selecting the entry is identified by its title.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void aboutAndDisableAdsEntriesOpenTheirDialogs() {
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();
        // With every entry present, About is at position 5 and Disable ads at position 6, the last
        // entry.
        assertEquals("Blog Reader", dialogAfterSelecting(activity, 5));
        assertEquals("Disable ads", dialogAfterSelecting(activity, 6));
    }

    @Test
    public void withAboutOffDisableAdsTakesItsPosition() {
        ElbelorSDK.setAboutDialogEnabled(false);
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();
        assertEquals(List.of("Feed", "Blog list", "Saved posts", "Random blog", "Settings", "Disable ads"),
                drawerEntries(activity));
        // With About gone there are six entries, so Disable ads moves up to position 5.
        assertEquals("Disable ads", dialogAfterSelecting(activity, 5));
    }

    @Test
    public void disableAdsEntryFollowsThePurchaseStatus() {
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();
        // A second flag of true removes the entry at once from the drawer of the running activity.
        ElbelorSDK.getPurchaseController().setDisableAdsStatus(new SuccessStatus(true, true));
        assertFalse(drawerEntries(activity).contains("Disable ads"));

        ElbelorSDK.getPurchaseController().setDisableAdsStatus(new SuccessStatus(true, false));
        // Setting the same status twice still yields a single entry, so the drawer stays at seven
        // entries with Disable ads last.
        ElbelorSDK.getPurchaseController().setDisableAdsStatus(new SuccessStatus(true, false));
        assertEquals("Disable ads", drawerEntries(activity).get(6));
        assertEquals(7, drawerEntries(activity).size());

        // A billing error status also hides the entry.
        ElbelorSDK.getPurchaseController().setDisableAdsStatus(new ErrorStatus.BillingErrorStatus());
        assertFalse(drawerEntries(activity).contains("Disable ads"));
    }

    @Test
    public void resumeHandsTheBannerContainerToTheAds() {
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class).setup().get();
        // After setup, which runs through resume, the banner container holds exactly one child
        // view supplied by the ads.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
    }
}
