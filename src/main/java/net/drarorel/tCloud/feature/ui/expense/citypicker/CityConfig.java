/*
 * Immutable city picker settings, produced only through Builder. Each build copies the builder's
 * current values, so one builder can produce several configurations and later setter calls do not
 * change configurations already built.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * 城市选择器的设置：几级联动（只选省、省+市、省+市+区）、默认省份、城市滚轮是否循环、是否显示港澳台。
 */
public class CityConfig {
    /**
     * PRO shows only provinces, PRO_CITY adds cities, and PRO_CITY_DIS adds districts as a third
     * wheel.
     */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final WheelType wheelType;
    private final String defaultProvinceName;
    private final boolean cityCyclic;
    private final boolean showGAT;

    /**
     * Private, so a CityConfig can only come from Builder.build.
     */
    private CityConfig(Builder builder) {
        wheelType = builder.wheelType;
        defaultProvinceName = builder.defaultProvinceName;
        cityCyclic = builder.cityCyclic;
        showGAT = builder.showGAT;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        /**
         * Defaults are a three-level wheel, a cyclic city wheel, no default province (null) and
         * Hong Kong, Macao and Taiwan hidden.
         */
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String defaultProvinceName;
        private boolean cityCyclic = true;
        private boolean showGAT;

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /**
         * Stores the name as given; null means there is no default province.
         */
        public Builder province(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
