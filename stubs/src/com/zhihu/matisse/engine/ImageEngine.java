// Stand-in for Matisse's ImageEngine (library not served).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
