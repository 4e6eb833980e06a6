/*
 * Fills PostListActivity's package-private config field. injectMembers fetches a Config from the
 * Provider on each call and hands it to the static injectConfig, which assigns it directly and can
 * also be used on its own.
 */
package elbelor.com.blogreader;

import elbelor.com.blogreader.config.Config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListActivity_MembersInjector implements MembersInjector<PostListActivity> {
  private final Provider<Config> configProvider;

  public PostListActivity_MembersInjector(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<PostListActivity> create(Provider<Config> configProvider) {
    return new PostListActivity_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(PostListActivity instance) {
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(PostListActivity instance, Config config) {
    instance.config = config;
  }
}
