/*
 * Dagger members injector for PostFragment. injectMembers calls get on each of the three providers
 * once, in the order intentStarter, config, postLoader, and assigns the results to the fragment's
 * package-private fields through the static inject methods.
 */
package elbelor.com.blogreader.base.view;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.network.PostLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  /**
   * Values are taken from these providers only when injectMembers runs, one fresh get per field
   * per call.
   */
  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<Config> configProvider;

  private final Provider<PostLoader> postLoaderProvider;

  public PostFragment_MembersInjector(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider) {
    this.intentStarterProvider = intentStarterProvider;
    this.configProvider = configProvider;
    this.postLoaderProvider = postLoaderProvider;
  }

  public static MembersInjector<PostFragment> create(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider) {
    return new PostFragment_MembersInjector(
        intentStarterProvider, configProvider, postLoaderProvider);
  }

  /**
   * No null checks are made; each provider's result is assigned as is.
   */
  @Override
  public void injectMembers(PostFragment instance) {
    injectIntentStarter(instance, intentStarterProvider.get());
    injectConfig(instance, configProvider.get());
    injectPostLoader(instance, postLoaderProvider.get());
  }

  public static void injectIntentStarter(PostFragment instance, IntentStarter intentStarter) {
    instance.intentStarter = intentStarter;
  }

  public static void injectConfig(PostFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectPostLoader(PostFragment instance, PostLoader postLoader) {
    instance.postLoader = postLoader;
  }
}
