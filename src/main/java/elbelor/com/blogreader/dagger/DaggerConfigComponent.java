/*
 * Dagger component that wires four shared objects into activities, fragments and a service:
 * Config, IntentStarter, PostLoader and GeneralDao. A caller fills a Builder with modules, builds
 * the component, then calls inject on each target. Each inject overload forwards to a private
 * helper, and that helper sets the fields its target needs through the target's MembersInjector.
 * initialize sets the providers once and wraps each in DoubleCheck, so every module method runs at
 * most once per component and all targets injected by the same component share the same instances.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.PostActivity;
import elbelor.com.blogreader.PostActivity_MembersInjector;
import elbelor.com.blogreader.PostListActivity;
import elbelor.com.blogreader.PostListActivity_MembersInjector;
import elbelor.com.blogreader.SettingsActivity;
import elbelor.com.blogreader.SettingsActivity_MembersInjector;
import elbelor.com.blogreader.base.view.BlogListFragment;
import elbelor.com.blogreader.base.view.BlogListFragment_MembersInjector;
import elbelor.com.blogreader.base.view.HistoryListFragment;
import elbelor.com.blogreader.base.view.HistoryListFragment_MembersInjector;
import elbelor.com.blogreader.base.view.PostFragment;
import elbelor.com.blogreader.base.view.PostFragment_MembersInjector;
import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.base.view.PostListFragment_MembersInjector;
import elbelor.com.blogreader.base.view.RandomBlogFragment;
import elbelor.com.blogreader.base.view.RandomBlogFragment_MembersInjector;
import elbelor.com.blogreader.base.view.SettingsFragment;
import elbelor.com.blogreader.base.view.SettingsFragment_MembersInjector;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.service.NotificationService;
import elbelor.com.blogreader.service.NotificationService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigComponent implements ConfigComponent {
  /**
   * Each provider field is assigned once in initialize and holds a DoubleCheck-wrapped factory.
   */
  private Provider<Config> providesConfigProvider;

  private Provider<IntentStarter> providesIntentStarterProvider;

  private Provider<PostLoader> providesPostLoaderProvider;

  private Provider<GeneralDao> providesGeneralDaoProvider;

  /**
   * Reachable only through Builder.build, which has already checked that the required modules are
   * present.
   */
  private DaggerConfigComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck keeps the first object each factory returns and hands that same object to every
   * later get, even across threads. Without the wrapping, each injection would call the module
   * method again and create a fresh object. The order of the four assignments does not matter,
   * because each factory depends only on its module and not on another provider.
   */
  private void initialize(final Builder builder) {
    this.providesConfigProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigFactory.create(builder.configModule));
    this.providesIntentStarterProvider = DoubleCheck.provider(NavigationModule_ProvidesIntentStarterFactory.create(builder.navigationModule));
    this.providesPostLoaderProvider = DoubleCheck.provider(PostLoaderModule_ProvidesPostLoaderFactory.create(builder.postLoaderModule));
    this.providesGeneralDaoProvider = DoubleCheck.provider(DaoModule_ProvidesGeneralDaoFactory.create(builder.daoModule));
  }

  /**
   * The overload that runs is chosen by the static type of the argument, and each overload
   * forwards to a typed helper that returns the same instance it was given.
   */
  @Override
  public void inject(PostListActivity activity) {
    injectPostListActivity(activity);
  }

  @Override
  public void inject(PostActivity activity) {
    injectPostActivity(activity);
  }

  @Override
  public void inject(PostListFragment fragment) {
    injectPostListFragment(fragment);
  }

  @Override
  public void inject(PostFragment fragment) {
    injectPostFragment(fragment);
  }

  @Override
  public void inject(NotificationService service) {
    injectNotificationService(service);
  }

  @Override
  public void inject(BlogListFragment fragment) {
    injectBlogListFragment(fragment);
  }

  @Override
  public void inject(HistoryListFragment fragment) {
    injectHistoryListFragment(fragment);
  }

  @Override
  public void inject(RandomBlogFragment fragment) {
    injectRandomBlogFragment(fragment);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  /**
   * Both activities receive only the shared Config.
   */
  private PostListActivity injectPostListActivity(PostListActivity instance) {
    PostListActivity_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    return instance;
  }

  private PostActivity injectPostActivity(PostActivity instance) {
    PostActivity_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    return instance;
  }

  /**
   * The fragment receives all four dependencies, and each is the same cached object that other
   * targets of this component get.
   */
  private PostListFragment injectPostListFragment(PostListFragment instance) {
    PostListFragment_MembersInjector.injectIntentStarter(instance, providesIntentStarterProvider.get());
    PostListFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    PostListFragment_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    PostListFragment_MembersInjector.injectGeneralDao(instance, providesGeneralDaoProvider.get());
    return instance;
  }

  /**
   * Unlike the list fragments, this fragment gets no GeneralDao.
   */
  private PostFragment injectPostFragment(PostFragment instance) {
    PostFragment_MembersInjector.injectIntentStarter(instance, providesIntentStarterProvider.get());
    PostFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    PostFragment_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    return instance;
  }

  /**
   * The service gets only GeneralDao and PostLoader; no Config is injected.
   */
  private NotificationService injectNotificationService(NotificationService instance) {
    NotificationService_MembersInjector.injectGeneralDao(instance, providesGeneralDaoProvider.get());
    NotificationService_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    return instance;
  }

  /**
   * The blog-list, history-list and random-blog fragments get the same four dependencies as
   * PostListFragment.
   */
  private BlogListFragment injectBlogListFragment(BlogListFragment instance) {
    BlogListFragment_MembersInjector.injectIntentStarter(instance, providesIntentStarterProvider.get());
    BlogListFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    BlogListFragment_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    BlogListFragment_MembersInjector.injectGeneralDao(instance, providesGeneralDaoProvider.get());
    return instance;
  }

  private HistoryListFragment injectHistoryListFragment(HistoryListFragment instance) {
    HistoryListFragment_MembersInjector.injectIntentStarter(instance, providesIntentStarterProvider.get());
    HistoryListFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    HistoryListFragment_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    HistoryListFragment_MembersInjector.injectGeneralDao(instance, providesGeneralDaoProvider.get());
    return instance;
  }

  private RandomBlogFragment injectRandomBlogFragment(RandomBlogFragment instance) {
    RandomBlogFragment_MembersInjector.injectIntentStarter(instance, providesIntentStarterProvider.get());
    RandomBlogFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    RandomBlogFragment_MembersInjector.injectPostLoader(instance, providesPostLoaderProvider.get());
    RandomBlogFragment_MembersInjector.injectGeneralDao(instance, providesGeneralDaoProvider.get());
    return instance;
  }

  /**
   * The settings activity and the settings fragment both receive only Config.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectConfig(instance, providesConfigProvider.get());
    return instance;
  }

  /**
   * Collects modules before the component is created. Each setter rejects null at once and returns
   * the builder for chaining, and calling a setter twice keeps the last module.
   */
  public static final class Builder {
    private ConfigModule configModule;

    private NavigationModule navigationModule;

    private PostLoaderModule postLoaderModule;

    private DaoModule daoModule;

    private Builder() {
    }

    /**
     * ConfigModule, PostLoaderModule and DaoModule are required, while NavigationModule falls back
     * to its no-argument constructor. For example, builder().configModule(c).daoModule(d).build()
     * throws IllegalStateException naming PostLoaderModule.
     */
    public ConfigComponent build() {
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (postLoaderModule == null) {
        throw new IllegalStateException(PostLoaderModule.class.getCanonicalName() + " must be set");
      }
      if (daoModule == null) {
        throw new IllegalStateException(DaoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigComponent(this);
    }

    public Builder configModule(ConfigModule configModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at the setter rather
      // than at build.
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder postLoaderModule(PostLoaderModule postLoaderModule) {
      this.postLoaderModule = Preconditions.checkNotNull(postLoaderModule);
      return this;
    }
  }
}
