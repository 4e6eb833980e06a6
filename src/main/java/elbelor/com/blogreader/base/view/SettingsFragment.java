/*
 * Builds the settings screen with one accent-colored notifications switch and passes each change
 * of it to the application. onCreate injects Config first, because the switch takes its color from
 * it, and then builds a new preference screen holding the switch. The change listener is
 * registered in onResume and removed in onPause, so changes are acted on only while the fragment
 * is resumed.
 */
package elbelor.com.blogreader.base.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.utils.CustomSwitchPreference;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);

        addPreferencesFromResource(R.xml.settings);

        PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(getActivity());

        CustomSwitchPreference showNotifications = new CustomSwitchPreference(getActivity(), config.getColorAccent());
        // This key ties the switch to the shared-preferences entry that onSharedPreferenceChanged
        // checks for.
        showNotifications.setKey("show_notifications");
        showNotifications.setTitle(R.string.showNotifications);
        ps.addPreference(showNotifications);

        setPreferenceScreen(ps);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. Turning the switch on stores true under this key, and the app
        // then gets showNotifications(true); false is read if the entry is absent.
        if (key.equals("show_notifications")) {
            BlogApp blogApp = (BlogApp) getActivity().getApplication();
            blogApp.showNotifications(sharedPreferences.getBoolean(key, false));
        }
    }
}
