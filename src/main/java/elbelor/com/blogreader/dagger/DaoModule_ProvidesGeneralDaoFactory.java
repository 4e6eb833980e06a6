/*
 * Dagger factory that asks DaoModule.providesGeneralDao for a GeneralDao. get, provideInstance and
 * the proxy method all reduce to that one module call, and reuse of the result depends on the
 * provider that wraps this factory.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.dao.GeneralDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesGeneralDaoFactory implements Factory<GeneralDao> {
  private final DaoModule module;

  public DaoModule_ProvidesGeneralDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public GeneralDao get() {
    return provideInstance(module);
  }

  public static GeneralDao provideInstance(DaoModule module) {
    return proxyProvidesGeneralDao(module);
  }

  public static DaoModule_ProvidesGeneralDaoFactory create(DaoModule module) {
    return new DaoModule_ProvidesGeneralDaoFactory(module);
  }

  public static GeneralDao proxyProvidesGeneralDao(DaoModule instance) {
    // A null returned by the module method becomes a NullPointerException with this message rather
    // than an injected null.
    return Preconditions.checkNotNull(instance.providesGeneralDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
