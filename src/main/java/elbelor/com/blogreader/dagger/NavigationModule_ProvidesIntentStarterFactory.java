/*
 * Dagger factory that asks NavigationModule.providesIntentStarter for an IntentStarter. get,
 * provideInstance and the proxy method all reduce to that one module call. The module passed in
 * may be the default instance that the component builder creates when none was supplied.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.IntentStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvidesIntentStarterFactory implements Factory<IntentStarter> {
  private final NavigationModule module;

  public NavigationModule_ProvidesIntentStarterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public IntentStarter get() {
    return provideInstance(module);
  }

  public static IntentStarter provideInstance(NavigationModule module) {
    return proxyProvidesIntentStarter(module);
  }

  public static NavigationModule_ProvidesIntentStarterFactory create(NavigationModule module) {
    return new NavigationModule_ProvidesIntentStarterFactory(module);
  }

  public static IntentStarter proxyProvidesIntentStarter(NavigationModule instance) {
    // A null returned by the module method becomes a NullPointerException with this message rather
    // than an injected null.
    return Preconditions.checkNotNull(instance.providesIntentStarter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
