/*
 * Dagger factory that asks ConfigModule.providesConfig for a Config. get, provideInstance and the
 * proxy method all lead to that same single module call, and any caching comes from whatever
 * provider wraps this factory.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.config.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidesConfigFactory implements Factory<Config> {
  private final ConfigModule module;

  public ConfigModule_ProvidesConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    return provideInstance(module);
  }

  public static Config provideInstance(ConfigModule module) {
    return proxyProvidesConfig(module);
  }

  public static ConfigModule_ProvidesConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesConfigFactory(module);
  }

  public static Config proxyProvidesConfig(ConfigModule instance) {
    // A null from the module method raises a NullPointerException with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(instance.providesConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
