/*
 * Dagger factory that asks PostLoaderModule.providesPostLoader for a PostLoader. get,
 * provideInstance and the proxy method all reduce to that one module call, and reuse of the result
 * depends on the provider that wraps this factory.
 */
package elbelor.com.blogreader.dagger;

import elbelor.com.blogreader.network.PostLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostLoaderModule_ProvidesPostLoaderFactory implements Factory<PostLoader> {
  private final PostLoaderModule module;

  public PostLoaderModule_ProvidesPostLoaderFactory(PostLoaderModule module) {
    this.module = module;
  }

  @Override
  public PostLoader get() {
    return provideInstance(module);
  }

  public static PostLoader provideInstance(PostLoaderModule module) {
    return proxyProvidesPostLoader(module);
  }

  public static PostLoaderModule_ProvidesPostLoaderFactory create(PostLoaderModule module) {
    return new PostLoaderModule_ProvidesPostLoaderFactory(module);
  }

  public static PostLoader proxyProvidesPostLoader(PostLoaderModule instance) {
    // A null returned by the module method becomes a NullPointerException with this message rather
    // than an injected null.
    return Preconditions.checkNotNull(instance.providesPostLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
