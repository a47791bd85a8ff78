package net.drarorel.tCloud;

/**
 * Dagger 示例：包装 HeavyExternalLibrary，由 AppModule 提供。
 */
public class HeavyLibraryWrapper {
}
