/*
 * Gson fills this from one province entry of the city data; toString returns the name alone.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import java.util.ArrayList;

/**
 * 省份（城市数据文件的第一级），含其下的城市。
 */
public class ProvinceBean {
    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: when the data has no list, each call returns a new empty one, so items added to
     * that list are not kept.
     */
    public ArrayList<CityBean> getCityList() {
        return cityList != null ? cityList : new ArrayList<>();
    }

    @Override
    public String toString() {
        return name;
    }
}
