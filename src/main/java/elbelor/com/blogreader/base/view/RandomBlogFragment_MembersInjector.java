/*
 * Fills the four @Inject fields of a RandomBlogFragment from Dagger Providers. injectMembers asks
 * each Provider for a value on every call and assigns it through the matching static helper. Each
 * helper writes the field directly, which is why those fields in RandomBlogFragment are
 * package-visible rather than private.
 */
package elbelor.com.blogreader.base.view;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.network.PostLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomBlogFragment_MembersInjector implements MembersInjector<RandomBlogFragment> {
  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<Config> configProvider;

  private final Provider<PostLoader> postLoaderProvider;

  private final Provider<GeneralDao> generalDaoProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public RandomBlogFragment_MembersInjector(Provider<IntentStarter> intentStarterProvider,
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
  public static MembersInjector<RandomBlogFragment> create(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider,
      Provider<GeneralDao> generalDaoProvider) {
    return new RandomBlogFragment_MembersInjector(
        intentStarterProvider, configProvider, postLoaderProvider, generalDaoProvider);
  }

  @Override
  public void injectMembers(RandomBlogFragment instance) {
    // Each get() may yield a fresh or a shared instance, depending on the Provider's binding. The
    // assignments do not depend on each other, so their order has no effect.
    injectIntentStarter(instance, intentStarterProvider.get());
    injectConfig(instance, configProvider.get());
    injectPostLoader(instance, postLoaderProvider.get());
    injectGeneralDao(instance, generalDaoProvider.get());
  }

  /**
   * Each static helper sets one field, so a single dependency can be assigned on its own.
   */
  public static void injectIntentStarter(RandomBlogFragment instance, IntentStarter intentStarter) {
    instance.intentStarter = intentStarter;
  }

  public static void injectConfig(RandomBlogFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectPostLoader(RandomBlogFragment instance, PostLoader postLoader) {
    instance.postLoader = postLoader;
  }

  public static void injectGeneralDao(RandomBlogFragment instance, GeneralDao generalDao) {
    instance.generalDao = generalDao;
  }
}
