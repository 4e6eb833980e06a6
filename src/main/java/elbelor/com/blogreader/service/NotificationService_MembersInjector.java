/*
 * Fills NotificationService's two injected fields from providers. injectMembers asks each provider
 * for a value once per call and writes it straight into the package-private field, which is why
 * this class sits in the service's package. The static inject methods set a single field from a
 * value the caller already holds.
 */
package elbelor.com.blogreader.service;

import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.network.PostLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {

    private final Provider<GeneralDao> generalDaoProvider;

    private final Provider<PostLoader> postLoaderProvider;

    public NotificationService_MembersInjector(
            Provider<GeneralDao> generalDaoProvider, Provider<PostLoader> postLoaderProvider) {
        this.generalDaoProvider = generalDaoProvider;
        this.postLoaderProvider = postLoaderProvider;
    }

    public static MembersInjector<NotificationService> create(
            Provider<GeneralDao> generalDaoProvider, Provider<PostLoader> postLoaderProvider) {
        return new NotificationService_MembersInjector(generalDaoProvider, postLoaderProvider);
    }

    /**
     * Sets generalDao first, then postLoader; whether get() returns a shared or a fresh instance
     * depends on each provider's binding.
     */
    @Override
    public void injectMembers(NotificationService instance) {
        injectGeneralDao(instance, generalDaoProvider.get());
        injectPostLoader(instance, postLoaderProvider.get());
    }

    public static void injectGeneralDao(NotificationService instance, GeneralDao generalDao) {
        instance.generalDao = generalDao;
    }

    public static void injectPostLoader(NotificationService instance, PostLoader postLoader) {
        instance.postLoader = postLoader;
    }
}
