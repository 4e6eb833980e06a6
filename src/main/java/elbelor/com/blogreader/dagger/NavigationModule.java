/*
 * Provides one IntentStarter per component. It is created on the first request and reused after
 * that.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.IntentStarter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NavigationModule {

    @Provides
    @Singleton
    IntentStarter providesIntentStarter() {
        return new IntentStarter();
    }
}
