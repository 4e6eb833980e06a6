/*
 * Lists every class that receives field injection from the singleton graph built from the four
 * modules. Each inject method fills that class's @Inject fields, the way
 * SettingsActivity_MembersInjector does for SettingsActivity. A new class that needs injected
 * fields needs its own inject method here. Singleton bindings give one instance per component.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.PostActivity;
import elbelor.com.blogreader.PostListActivity;
import elbelor.com.blogreader.SettingsActivity;
import elbelor.com.blogreader.base.view.BlogListFragment;
import elbelor.com.blogreader.base.view.HistoryListFragment;
import elbelor.com.blogreader.base.view.PostFragment;
import elbelor.com.blogreader.base.view.PostListFragment;
import elbelor.com.blogreader.base.view.RandomBlogFragment;
import elbelor.com.blogreader.base.view.SettingsFragment;
import elbelor.com.blogreader.service.NotificationService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's one component, built in BlogApp; DaggerConfigComponent implements it.
 */
@Singleton
@Component(modules = {ConfigModule.class, NavigationModule.class, PostLoaderModule.class, DaoModule.class})
public interface ConfigComponent {

    void inject(PostListActivity activity);

    void inject(PostActivity activity);

    void inject(PostListFragment fragment);

    void inject(PostFragment fragment);

    void inject(NotificationService service);

    void inject(BlogListFragment fragment);

    void inject(HistoryListFragment fragment);

    void inject(RandomBlogFragment fragment);

    void inject(SettingsActivity activity);

    void inject(SettingsFragment fragment);
}
