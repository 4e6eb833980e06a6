package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.config.Config;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the Config that BlogApp created to the component.
 */
@Module
public class ConfigModule {

    private final Config config;

    public ConfigModule(Config config) {
        this.config = config;
    }

    @Provides
    @Singleton
    Config providesConfig() {
        return config;
    }
}
