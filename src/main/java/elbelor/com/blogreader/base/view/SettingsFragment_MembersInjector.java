/*
 * Sets the Config field of a SettingsFragment from a Dagger Provider. injectMembers fetches a
 * value on each call and assigns it through injectConfig, which writes the package-visible field
 * directly.
 */
package elbelor.com.blogreader.base.view;

import elbelor.com.blogreader.config.Config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Config> configProvider;

  public SettingsFragment_MembersInjector(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Config> configProvider) {
    return new SettingsFragment_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(SettingsFragment instance, Config config) {
    instance.config = config;
  }
}
