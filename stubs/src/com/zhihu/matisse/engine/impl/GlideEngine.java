// Stand-in for Matisse's GlideEngine (library not served); the stand-in picker loads no thumbnails.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
