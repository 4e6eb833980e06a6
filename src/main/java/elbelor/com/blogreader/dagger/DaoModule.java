/*
 * Provides the GeneralDao passed to the constructor as a singleton, so every injected class gets
 * that same instance.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.dao.GeneralDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the GeneralDao that BlogApp created to the component.
 */
@Module
public class DaoModule {

    private final GeneralDao generalDao;

    public DaoModule(GeneralDao generalDao) {
        this.generalDao = generalDao;
    }

    @Provides
    @Singleton
    GeneralDao providesGeneralDao() {
        return generalDao;
    }
}
