/*
 * Holds a city's id, its name and its districts; toString returns the name.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import java.util.ArrayList;

/**
 * 城市（城市数据文件的第二级），含其下的区县。
 */
public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public CityBean() {
    }

    CityBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getCityList() {
        // When the list is missing, a new empty list is returned on every call, so additions to it
        // are lost.
        return cityList != null ? cityList : new ArrayList<>();
    }

    @Override
    public String toString() {
        return name;
    }
}
