// A small stand-in for GlideEngine of the Matisse image picker (com.zhihu.matisse), which no
// registry serves: the Glide choice of ImageEngine (a marker; see ImageEngine).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty body; Matisse's GlideEngine loads thumbnails and images with Glide.
 */
public class GlideEngine implements ImageEngine {
}
