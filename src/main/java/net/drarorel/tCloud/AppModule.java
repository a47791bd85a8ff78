/*
 * A Dagger module whose @Provides methods carry no scope, so every injection point receives a
 * freshly constructed instance of each type rather than a shared one.
 */
package net.drarorel.tCloud;

import dagger.Module;
import dagger.Provides;

import net.drarorel.tCloud.assistant.util.AnalyticsManager;
import net.drarorel.tCloud.assistant.util.Validator;

/**
 * Dagger 示例模块：提供统计管理、重量级外部库及其包装、输入校验。
 */
@Module
public class AppModule {

    @Provides
    AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManager();
    }

    @Provides
    Validator provideValidator() {
        return new Validator();
    }

    @Provides
    HeavyExternalLibrary provideHeavyExternalLibrary() {
        return new HeavyExternalLibrary();
    }

    @Provides
    HeavyLibraryWrapper provideLibraryWrapper() {
        return new HeavyLibraryWrapper();
    }
}
