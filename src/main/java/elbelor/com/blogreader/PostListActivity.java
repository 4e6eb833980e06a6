/*
 * Main screen: a navigation drawer whose entries either choose the fragment shown in the container
 * or open settings, the about dialog or the disable-ads dialog. The drawer list is an ArrayList
 * shared with DrawerAdapter. SDK callbacks remove the about entry, or add and remove the
 * disable-ads entry, and then notify the adapter. selectItem works by position, so those changes
 * shift what position 5 means; aboutScreenEnabled tracks this. A new intent with a blog id swaps
 * in a PostListFragment given that id.
 */
package elbelor.com.blogreader;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import elbelor.com.blogreader.base.adapter.DrawerAdapter;
import elbelor.com.blogreader.base.view.BaseFragment;
import elbelor.com.blogreader.base.view.BlogListFragment;
import elbelor.com.blogreader.base.view.HistoryListFragment;
import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.base.view.RandomBlogFragment;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.domain.DrawerMenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbelor.sdk.ElbelorSDK;
import com.elbelor.sdk.inapp.models.statuses.ErrorStatus;
import com.elbelor.sdk.inapp.models.statuses.SuccessStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostListActivity extends BaseActivity {

    /**
     * Keys handed to DrawerMenuItem; selection never compares them and works by position only.
     */
    private static final String
            ABOUT = "aboutMenu",
            SETTINGS = "settingsMenu",
            DISABLE_ADS = "disableAdsMenu",
            BLOG_LIST_MENU = "blogList",
            FEED_MENU = "feed",
            SAVED_MENU = "saved",
            RANDOM_BLOG = "randomBlog";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.left_drawer)
    ListView drawerList;

    @BindView(R.id.container)
    FrameLayout container;

    @Inject
    Config config;

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerAdapter menuAdapter;
    private List<DrawerMenuItem> menu;
    /**
     * True while the about entry is in the menu; only the about callback sets it to false.
     */
    private boolean aboutScreenEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        // Called to create the analytics instance; the return value is not kept.
        FirebaseAnalytics.getInstance(this);
        // Starts the SDK with three ids from string resources, before the about, purchase and ad
        // calls made below and in onResume.
        ElbelorSDK.takeOff(this, getString(R.string.widgetID), getString(R.string.app_metrica_on_start_event), getString(R.string.template_version));
        ButterKnife.bind(this);
        ((BlogApp)getApplication()).getConfigComponent().inject(this);
        setStatusBarColor(config.getColorPrimaryDark());
        menu = new ArrayList<>();
        // Positions are fixed here and selectItem switches on them: 0 feed, 1 blog list, 2 saved,
        // 3 random blog, 4 settings, 5 about.
        menu.add(0,new DrawerMenuItem(FEED_MENU, getString(R.string.feedMenu), R.drawable.ic_rss_feed_white_24dp));
        menu.add(1,new DrawerMenuItem(BLOG_LIST_MENU, getString(R.string.blogListMenu), R.drawable.ic_list_white_24dp));
        menu.add(2,new DrawerMenuItem(SAVED_MENU, getString(R.string.savedMenu), R.drawable.ic_bookmark_white_24dp));
        menu.add(3,new DrawerMenuItem(RANDOM_BLOG, getString(R.string.randomBlogMenu), R.drawable.ic_shuffle_white_24dp));
        menu.add(4,new DrawerMenuItem(SETTINGS, getString(R.string.settingsMenu), R.drawable.ic_settings_white_24dp));

        // Kept in a final local so the callback can remove this exact object; remove(Object) finds
        // it by equals.
        final DrawerMenuItem aboutMenuItem = new DrawerMenuItem(ABOUT, getString(R.string.settings_about), R.drawable.ic_info_outline_white_24dp);
        menu.add(5,aboutMenuItem);

        // The adapter is notified only once it exists. If this runs before the adapter is built
        // further down, the adapter simply starts from the already shortened list.
        ElbelorSDK.isAboutDialogEnabled(this, new ElbelorSDK.OnAboutDialogEnableListener() {
            @Override
            public void onDialogEnableReceived(boolean enabled) {
                if (!enabled) {
                    menu.remove(aboutMenuItem);
                    // Read by selectItem: with "about" gone, position 5 belongs to the disable-ads
                    // item, when that item is shown.
                    aboutScreenEnabled = false;
                    if (menuAdapter != null) {
                        menuAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        final DrawerMenuItem disableAdsItem = new DrawerMenuItem(DISABLE_ADS, getString(R.string.settings_disable_ads), R.drawable.ic_disable_ads);

        // Each status is handled on the UI thread before the shared list changes. A success with
        // the feature active but not bought adds the entry once, thanks to the contains check. Any
        // other success, or a billing error, removes it. Other statuses leave the list unchanged
        // but still notify the adapter.
        ElbelorSDK.getPurchaseController().subscribeDisableAdsStatus(status -> {
                    runOnUiThread(() -> {
                        if(status instanceof SuccessStatus) {
                            SuccessStatus successStatus = (SuccessStatus) status;
                            if(successStatus.isFeatureActive() && !successStatus.isFeaturePurchased()){
                                if(!menu.contains(disableAdsItem)) {
                                    // Appended at the end: position 6 while "about" is shown,
                                    // position 5 once it is removed.
                                    menu.add(disableAdsItem);
                                }
                            } else {
                                menu.remove(disableAdsItem);
                            }
                        } else if(status instanceof ErrorStatus.BillingErrorStatus) {
                            menu.remove(disableAdsItem);
                        }
                        if(menuAdapter != null) {
                            menuAdapter.notifyDataSetChanged();
                        }
                    });
                }
        );

        // The adapter holds this same list object, so later add and remove calls appear after
        // notifyDataSetChanged.
        menuAdapter = new DrawerAdapter(this, R.layout.drawer_item_layout, menu);
        menuAdapter.setColorPrimary(config.getColorPrimary());
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // Only a fresh start selects the feed, and without a back stack entry; after recreation
        // the fragment manager brings back the earlier fragment.
        if (savedInstanceState == null) {
            selectItem(0, false);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.divider));
        toolbar.setBackgroundColor(config.getColorPrimary());
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Built only when an action bar is set; it turns the toolbar's navigation icon into
            // the drawer toggle.
            mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.opened, R.string.closed) {

                /** Called when a drawer has settled in a completely open state. */
                public void onDrawerOpened(View drawerView) {
                    // Rebuilds the options menu so it can match the drawer's open or closed state.
                    supportInvalidateOptionsMenu();
                }

                public void onDrawerClosed(View view) {
                    supportInvalidateOptionsMenu();
                }
            };

            mDrawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.addDrawerListener(mDrawerToggle);
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator again after restored state is applied, so a drawer that reopens on
        // recreation shows the matching icon.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElbelorSDK.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElbelorSDK.onResume(this);
        // The banner container is handed to the SDK again on every resume, before the fullscreen
        // ad is requested.
        ViewGroup bannerContainer = findViewById(R.id.adView);
        ElbelorSDK.getFastTrackAdsController().setBannerViewContainer(bannerContainer, this);
        showAd();
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Drawer taps always go on the back stack, unlike the first feed selection in
            // onCreate.
            selectItem(position, true);
        }
    }

    /**
     * Positions 0 to 3 swap fragments; 4 to 6 start another screen or dialog and return early,
     * leaving selection and drawer state unchanged.
     */
    private void selectItem(int position, boolean addToBackStack) {
        BaseFragment fragment = null;
        Intent intent;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (position) {
            case 0:
                fragment = new PostListFragment();
                setTitle(getString(R.string.feedMenu));
                break;
            case 1:
                fragment = new BlogListFragment();
                setTitle(getString(R.string.blogListMenu));
                break;
            case 2:
                fragment = new HistoryListFragment();
                setTitle(getString(R.string.savedMenu));
                break;
            case 3:
                fragment = new RandomBlogFragment();
                setTitle(getString(R.string.randomBlogMenu));
                break;
            case 4:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return;
            // Position 5 is about while that entry exists, and the disable-ads entry once it is
            // removed. For example, with about removed and disable-ads shown the list has six
            // items, and tapping index 5 takes the else branch.
            case 5:
                if (aboutScreenEnabled) {
                    ElbelorSDK.showAboutDialog(this);
                } else {
                    ElbelorSDK.launchDisableAdsDialog(this, R.color.colorPrimaryDark);
                }
                return;
            // Reachable only when both about and disable-ads are shown, which makes the list seven
            // items long.
            case 6:
                ElbelorSDK.launchDisableAdsDialog(this, R.color.colorPrimaryDark);
                return;
        }

        // Marks the row in the adapter and the list view, then closes the drawer after the
        // fragment swap is queued.
        menuAdapter.select(position);
        transaction.replace(R.id.container, fragment);
        // Back then returns to the fragment shown before this tap.
        if (addToBackStack) {
            transaction.addToBackStack("fragment");
        }
        transaction.commit();

        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle data = new Bundle();
        // The "blog" extra becomes the fragment's "blog" argument, or -1 when the extra is absent.
        // The title and the drawer's checked row are left as they were.
        data.putLong("blog", intent.getLongExtra("blog", -1));
        Fragment fragment = new PostListFragment();
        fragment.setArguments(data);
        // Added to the back stack, so Back returns to the previous fragment.
        transaction.replace(R.id.container, fragment).addToBackStack("fragment");
        transaction.commit();
    }

    private void showAd() {
        ElbelorSDK.getFastTrackAdsController().showFullscreen("on_start", this, "FS_PostListActivity", true);
    }
}
