/*
 * Builds the settings screen. It sets the layout, gets Config from the app component, colours the
 * toolbar and status bar from it, and adds SettingsFragment on the first creation only. The
 * toolbar's up arrow closes the activity.
 */
package elbelor.com.blogreader;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import elbelor.com.blogreader.base.view.SettingsFragment;
import elbelor.com.blogreader.config.Config;

import javax.inject.Inject;

/**
 * Hosts SettingsFragment, a framework PreferenceFragment, under a toolbar themed from Config.
 */
public class SettingsActivity extends BaseActivity {

    @Inject
    Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((BlogApp) getApplication()).getConfigComponent().inject(this);
        // From here on the code reads config, which the inject call just above sets. Moving these
        // reads before that call would hit a null field.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(config.getColorPrimary());
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        // The check keeps setting up the up arrow from failing if no action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setStatusBarColor(config.getColorPrimaryDark());

        // The framework's fragment manager restores the fragment after a recreation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing closes this screen
        // instead of opening another one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
