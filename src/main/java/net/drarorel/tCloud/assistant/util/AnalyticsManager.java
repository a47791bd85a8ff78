package net.drarorel.tCloud.assistant.util;

/**
 * 统计管理（Dagger 示例），由 AppModule 提供。
 */
public class AnalyticsManager {
}
