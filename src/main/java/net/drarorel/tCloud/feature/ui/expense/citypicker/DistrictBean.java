/*
 * Gson fills id and name from a district entry of the city data; toString returns the name alone.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * 区县（城市数据文件 china_city_data.json 的第三级）。
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
