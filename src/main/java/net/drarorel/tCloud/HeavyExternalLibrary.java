package net.drarorel.tCloud;

/**
 * Dagger 示例：一个创建代价较大的外部库，由 AppModule 提供。
 */
public class HeavyExternalLibrary {
}
