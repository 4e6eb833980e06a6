/*
 * Dagger members injector for HistoryListFragment. injectMembers takes one value from each of the
 * four providers per call, in the order intentStarter, config, postLoader, generalDao, and writes
 * it straight into the matching package-private field through the static helpers. These helpers
 * can also set a single field on their own, as long as the caller is in the same package.
 */
package elbelor.com.blogreader.base.view;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.network.PostLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryListFragment_MembersInjector
    implements MembersInjector<HistoryListFragment> {
  /**
   * The providers are resolved lazily, on each injectMembers call, not when the injector is built.
   */
  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<Config> configProvider;

  private final Provider<PostLoader> postLoaderProvider;

  private final Provider<GeneralDao> generalDaoProvider;

  public HistoryListFragment_MembersInjector(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider,
      Provider<GeneralDao> generalDaoProvider) {
    this.intentStarterProvider = intentStarterProvider;
    this.configProvider = configProvider;
    this.postLoaderProvider = postLoaderProvider;
    this.generalDaoProvider = generalDaoProvider;
  }

  public static MembersInjector<HistoryListFragment> create(
      Provider<IntentStarter> intentStarterProvider,
      Provider<Config> configProvider,
      Provider<PostLoader> postLoaderProvider,
      Provider<GeneralDao> generalDaoProvider) {
    return new HistoryListFragment_MembersInjector(
        intentStarterProvider, configProvider, postLoaderProvider, generalDaoProvider);
  }

  /**
   * Values are stored without null checks, so the fragment sees exactly what each provider
   * returns.
   */
  @Override
  public void injectMembers(HistoryListFragment instance) {
    injectIntentStarter(instance, intentStarterProvider.get());
    injectConfig(instance, configProvider.get());
    injectPostLoader(instance, postLoaderProvider.get());
    injectGeneralDao(instance, generalDaoProvider.get());
  }

  public static void injectIntentStarter(HistoryListFragment instance,
      IntentStarter intentStarter) {
    instance.intentStarter = intentStarter;
  }

  public static void injectConfig(HistoryListFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectPostLoader(HistoryListFragment instance, PostLoader postLoader) {
    instance.postLoader = postLoader;
  }

  public static void injectGeneralDao(HistoryListFragment instance, GeneralDao generalDao) {
    instance.generalDao = generalDao;
  }
}
