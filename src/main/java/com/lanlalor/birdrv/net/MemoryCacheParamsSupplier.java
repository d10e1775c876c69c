/*
 * Hands Fresco the same MemoryCacheParams instance on every get, so the bitmap cache limits never
 * change after construction.
 */
package com.lanlalor.birdrv.net;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier
  implements Supplier<MemoryCacheParams>
{
  final MemoryCacheParams params;

  MemoryCacheParamsSupplier(MemoryCacheParams memoryCacheParams)
  {
    this.params = memoryCacheParams;
  }

  @Override
  public MemoryCacheParams get()
  {
    return getParams();
  }

  public MemoryCacheParams getParams()
  {
    return this.params;
  }
}
