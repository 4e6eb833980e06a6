/*
 * Sets PostActivity's package-private config field. injectMembers asks the Provider for a Config
 * on every call and passes it to the static injectConfig, which can also be called directly with a
 * ready value.
 */
package elbelor.com.blogreader;

import elbelor.com.blogreader.config.Config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostActivity_MembersInjector implements MembersInjector<PostActivity> {
  private final Provider<Config> configProvider;

  public PostActivity_MembersInjector(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<PostActivity> create(Provider<Config> configProvider) {
    return new PostActivity_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PostActivity instance) {
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(PostActivity instance, Config config) {
    instance.config = config;
  }
}
