package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * The constant value for developer to use
 */
public class Constant {
	/**
	 * The data file which is used by cityList
	 */
	public static final String CITY_DATA = "china_city_data.json";
}
