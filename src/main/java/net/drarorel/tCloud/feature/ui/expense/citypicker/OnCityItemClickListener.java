/*
 * Base listener with empty defaults, so subclasses override only what they need.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

public abstract class OnCityItemClickListener {

	public void onSelected(ProvinceBean province, CityBean city, DistrictBean town) {}

	public void onCancel() {}

}
