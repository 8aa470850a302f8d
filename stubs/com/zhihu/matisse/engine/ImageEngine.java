// A small stand-in for ImageEngine of the Matisse image picker (com.zhihu.matisse), which no
// registry serves. The stand-in picker is Android's own, which draws its own thumbnails, so an
// engine only marks the choice the caller made.
package com.zhihu.matisse.engine;

/**
 * Matisse's interface declares image-loading methods; this one declares none.
 */
public interface ImageEngine {
}
