/*
 * Supplies the PostLoader passed to the constructor as a singleton binding, so every class
 * injected by the component shares that one loader.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.network.PostLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the PostLoader that BlogApp created to the component.
 */
@Module
public class PostLoaderModule {

    private final PostLoader postLoader;

    public PostLoaderModule(PostLoader postLoader) {
        this.postLoader = postLoader;
    }

    @Provides
    @Singleton
    PostLoader providesPostLoader() {
        return postLoader;
    }
}
