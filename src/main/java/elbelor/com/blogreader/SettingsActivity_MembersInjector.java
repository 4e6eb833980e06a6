/*
 * Does field injection for SettingsActivity. injectMembers takes a value from the Config provider
 * and passes it to the static injectConfig, which can also be called directly with any Config.
 */
package elbelor.com.blogreader;

import elbelor.com.blogreader.config.Config;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies the component's Config into SettingsActivity's config field, which therefore cannot be
 * private.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * This provider is asked for a Config on each injectMembers call.
   */
  private final Provider<Config> configProvider;

  public SettingsActivity_MembersInjector(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Config> configProvider) {
    return new SettingsActivity_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(SettingsActivity instance, Config config) {
    instance.config = config;
  }
}
