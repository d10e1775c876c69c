/*
 * Builds the Fresco image pipeline configuration once and caches it statically. The configuration
 * uses a fixed bitmap memory cache supplied through MemoryCacheParamsSupplier, plus main and
 * small-image disk caches under birdRv/image on external storage. The class also lazily loads the
 * shared loading and failure placeholder drawables.
 */
package com.lanlalor.birdrv.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;

import java.io.File;

public class ImageConfig {
  public static Drawable failureDrawable;
  private static ImagePipelineConfig imagePipelineConfig = null;
  public static Drawable loadingDrawable;
  private static final int maxMemory = (int)Runtime.getRuntime().maxMemory();
  /**
   * A quarter of the maximum heap, for example 64 MiB under a 256 MiB limit; the build method only
   * logs this value.
   */
  public static final int memoryCacheSize = maxMemory / 4;

  public static ImagePipelineConfig buildImagePipelineConfig(Context context)
  {
    LogUtil.e("memory", "memory====>>>" + memoryCacheSize);
    // Arguments in Fresco's order: 10 MiB total bitmap cache and 50 entries, 2 MiB and 10 entries
    // for the eviction queue, and 2048 bytes per entry.
    MemoryCacheParams memoryCacheParams = new MemoryCacheParams(10485760, 50, 2097152, 10, 2048);
    MemoryCacheParamsSupplier supplier = new MemoryCacheParamsSupplier(memoryCacheParams);
    File rootDir = new File(Environment.getExternalStorageDirectory(), "birdRv");
    // mkdir creates one level at a time, so the root must exist before the image folder is made
    // beneath it.
    if (!rootDir.exists())
      rootDir.mkdir();
    File imageDir = new File(rootDir, "image");
    if (!imageDir.exists())
      imageDir.mkdir();
    DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(imageDir).setBaseDirectoryName("imagepipeline_cache").setMaxCacheSize(5242880L).setMaxCacheSizeOnLowDiskSpace(10485760L).setMaxCacheSizeOnVeryLowDiskSpace(5242880L).build();
    // Shares the small cache's directory and name, with limits of 5 MiB normally, 3 MiB on low
    // disk space and 1 MiB on very low disk space.
    DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(imageDir).setBaseDirectoryName("imagepipeline_cache").setMaxCacheSize(5242880L).setMaxCacheSizeOnLowDiskSpace(3145728L).setMaxCacheSizeOnVeryLowDiskSpace(1048576L).build();
    return ImagePipelineConfig.newBuilder(context).setBitmapMemoryCacheParamsSupplier(supplier).setMainDiskCacheConfig(mainDiskCacheConfig).setSmallImageDiskCacheConfig(smallImageDiskCacheConfig).build();
  }

  public static ImagePipelineConfig getImagePipelineConfig(Context context)
  {
    // The first caller's context builds the config, and later calls get the same instance whatever
    // context they pass.
    if (imagePipelineConfig == null)
      imagePipelineConfig = buildImagePipelineConfig(context);
    return imagePipelineConfig;
  }

  public static void initDrawables(Resources resources)
  {
    if (loadingDrawable == null)
      loadingDrawable = resources.getDrawable(R.drawable.image_placeholder);
    if (failureDrawable == null)
      failureDrawable = resources.getDrawable(R.drawable.image_placeholder);
  }
}
