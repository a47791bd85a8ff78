/*
 * Loads the province, city and district tree once in init and builds a new dialog of wheels on
 * every showCityPicker call. init must run first: until it sets context, showCityPicker returns
 * without showing anything. The province wheel drives the city wheel, and the city wheel drives
 * the district wheel, through changing listeners that swap adapters. The confirm button reads the
 * current indices back against the same filtered list, dismisses the dialog and then hands the
 * beans to the listener.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择器：从应用自带的城市数据文件（assets/china_city_data.json）读入省、市、区，按 CityConfig
 * 显示一到三个联动滚轮，点“确定”把选中的省、市、区交给 OnCityItemClickListener。
 */
public class CityPickerView implements CanShow {
    /**
     * Provinces left out of the wheel when the config's isShowGAT() is false, matched by exact
     * name against the data.
     */
    private static final List<String> GAT = java.util.Arrays.asList("台湾省", "香港特别行政区", "澳门特别行政区");

    private Context context;
    /**
     * Empty until init parses the data, and still empty after a failed first read, which makes
     * showCityPicker do nothing.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * The config is read anew on every showCityPicker, so setConfig only affects dialogs opened
     * afterwards.
     */
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    /**
     * Only the latest dialog is kept here; hide and isShow act on it.
     */
    private Dialog dialog;

    public void init(Context context) {
        this.context = context;
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = context.getAssets().open(Constant.CITY_DATA)) {
            List<ProvinceBean> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
            // Gson gives null for an empty document; the previous list is kept then.
            if (list != null) {
                provinces = list;
            }
        } catch (IOException e) {
            // provinces stays as it was, so after a failed first read showCityPicker shows nothing
            // and the toast is the only sign.
            ToastUtils.showShortToast(context, "城市数据读取失败");
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Wheel indices refer to this filtered list, not to provinces; with GAT hidden, a province
        // listed after a removed one sits at a lower index here.
        List<ProvinceBean> shown = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            if (config.isShowGAT() || !GAT.contains(province.getName())) {
                shown.add(province);
            }
        }
        if (context == null || shown.isEmpty()) {
            return;
        }
        WheelView proWheel = new WheelView(context);
        WheelView cityWheel = new WheelView(context);
        WheelView disWheel = new WheelView(context);
        proWheel.setViewAdapter(new ArrayWheelAdapter<>(context, shown));
        // Stays 0 when no province has the default name; the loop has no break, so with a repeated
        // name the last match wins.
        int start = 0;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getName().equals(config.getDefaultProvinceName())) {
                start = i;
            }
        }
        // The province listener is only added below, so this move notifies nobody, and the cities
        // for start are filled by hand on the next line.
        proWheel.setCurrentItem(start);
        cityWheel.setCyclic(config.isCityCyclic());
        fillCities(shown.get(start), cityWheel, disWheel);
        // Each province change swaps the city adapter, which resets the city wheel to 0, and then
        // rebuilds the districts for that first city.
        proWheel.addChangingListener((wheel, oldValue, newValue) -> fillCities(shown.get(newValue), cityWheel, disWheel));
        // The province index is read back from proWheel so the districts come from the same
        // province the city adapter was built from.
        cityWheel.addChangingListener((wheel, oldValue, newValue) ->
                fillDistricts(shown.get(proWheel.getCurrentItem()), cityWheel, disWheel));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView sure = button("确定");
        sure.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(proWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // All three wheels are always built and filled; the wheel type only decides which ones are
        // placed in the layout and which indices confirm reads.
        if (config.getWheelType() != CityConfig.WheelType.PRO) {
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS) {
            wheels.addView(disWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });
        sure.setOnClickListener(v -> {
            ProvinceBean province = shown.get(proWheel.getCurrentItem());
            // For type PRO, or a province without cities, city stays this bean and district stays
            // null.
            CityBean city = new CityBean("");
            DistrictBean district = null;
            if (config.getWheelType() != CityConfig.WheelType.PRO && !province.getCityList().isEmpty()) {
                city = province.getCityList().get(cityWheel.getCurrentItem());
                if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS && !city.getCityList().isEmpty()) {
                    district = city.getCityList().get(disWheel.getCurrentItem());
                }
            }
            // Dismissing before the listener matters: hide acts on the dialog field, so a listener
            // that opens the picker again would otherwise have its new dialog closed.
            hide();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });
        dialog.show();
    }

    /**
     * Setting the adapter resets the city wheel to index 0, and fillDistricts then reads that
     * index.
     */
    private void fillCities(ProvinceBean province, WheelView cityWheel, WheelView disWheel) {
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, province.getCityList()));
        fillDistricts(province, cityWheel, disWheel);
    }

    private void fillDistricts(ProvinceBean province, WheelView cityWheel, WheelView disWheel) {
        List<CityBean> cities = province.getCityList();
        // A province without cities gets an empty district list, which WheelView shows as one
        // blank item.
        List<DistrictBean> districts = cities.isEmpty() ? new ArrayList<>()
                : cities.get(cityWheel.getCurrentItem()).getCityList();
        disWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts));
    }

    /**
     * Text size 16 is in sp; the padding is in pixels.
     */
    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    @Override
    public void hide() {
        // Does nothing before the first showCityPicker.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
