/*
 * Fills the four @Inject fields of a PostListFragment from Dagger Providers. injectMembers asks
 * each Provider for a value on every call and assigns it through the matching static helper. Each
 * helper writes the field directly, which is why those fields in PostListFragment are
 * package-visible rather than private.
 */
package elbelor.com.blogreader.base.view;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.network.PostLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {
  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<Config> configProvider;

  private final Provider<PostLoader> postLoaderProvider;

  private final Provider<GeneralDao> generalDaoProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public PostListFragment_MembersInjector(Provider<IntentStarter> intentStarterProvider,
                                          Provider<Config> configProvider,
                                          Provider<PostLoader> postLoaderProvider,
                                          Provider<GeneralDao> generalDaoProvider) {
    this.intentStarterProvider = intentStarterProvider;
    this.configProvider = configProvider;
    this.postLoaderProvider = postLoaderProvider;
    this.generalDaoProvider = generalDaoProvider;
  }

  /**
   * Static factory that takes the same four providers as the constructor.
   */
  public static MembersInjector<PostListFragment> create(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider,
      Provider<GeneralDao> generalDaoProvider) {
    return new PostListFragment_MembersInjector(
        intentStarterProvider, configProvider, postLoaderProvider, generalDaoProvider);
  }

  @Override
  public void injectMembers(PostListFragment instance) {
    // Whether get() returns a new or a shared instance depends on how each Provider is bound. The
    // four assignments are independent, so their order does not matter.
    injectIntentStarter(instance, intentStarterProvider.get());
    injectConfig(instance, configProvider.get());
    injectPostLoader(instance, postLoaderProvider.get());
    injectGeneralDao(instance, generalDaoProvider.get());
  }

  /**
   * Each static helper sets exactly one field, so a single dependency can be assigned without the
   * others.
   */
  public static void injectIntentStarter(PostListFragment instance, IntentStarter intentStarter) {
    instance.intentStarter = intentStarter;
  }

  public static void injectConfig(PostListFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectPostLoader(PostListFragment instance, PostLoader postLoader) {
    instance.postLoader = postLoader;
  }

  public static void injectGeneralDao(PostListFragment instance, GeneralDao generalDao) {
    instance.generalDao = generalDao;
  }
}
