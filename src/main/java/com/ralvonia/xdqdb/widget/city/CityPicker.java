/*
 * Builds a bottom popup with a cancel/confirm bar and two or three side-by-side WheelViews, filled
 * from the provinces Gson reads out of assets/city.json. The province wheel's change listener
 * rebuilds the city wheel, and the city wheel's listener rebuilds the district wheel, so each
 * wheel lists the children of the current selection above it. The constructor picks the starting
 * province and city by name from the Builder before those listeners are attached. Confirm maps the
 * current wheel indices back into the province list and reports names and a code through
 * OnCityItemClickListener, cancel calls onCancel, and both hide the popup first.
 */
package com.ralvonia.xdqdb.widget.city;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvonia.xdqdb.widget.city.adapters.WheelViewAdapter;
import com.ralvonia.xdqdb.widget.city.citybean.AdBean;
import com.ralvonia.xdqdb.widget.city.citybean.ProvinceModel;
import com.ralvonia.xdqdb.widget.city.citypicker.CanShow;
import com.ralvonia.xdqdb.widget.city.citypicker.OnWheelChangedListener;
import com.ralvonia.xdqdb.widget.city.citypicker.WheelView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom popup with province, city and (optionally) district wheels over assets/city.json;
 * confirm reports province name, city name, area code and, with districts, the district name.
 */
public class CityPicker implements CanShow {
    private final Context context;
    /**
     * The Builder itself serves as the configuration and is read later by newWheel and
     * TextAdapter.
     */
    private final Builder config;
    private final PopupWindow popwindow;
    private final List<ProvinceModel> provinces;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    /**
     * Null when the builder asked for province and city only; updateDistricts and confirm both
     * check for it.
     */
    private final WheelView districtWheel;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        /**
         * Receives three values without districts (province, city, city code) and four with them;
         * see confirm().
         */
        void onSelected(String... citySelected);

        void onCancel();
    }

    private CityPicker(Builder builder) {
        context = builder.context;
        config = builder;
        // Loaded first because every wheel below is filled from this list; an unreadable asset
        // makes construction throw.
        provinces = loadProvinces(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F0F0F0"));
        TextView cancelView = barButton("取消", Color.parseColor("#666666"));
        TextView confirmView = barButton("确定", Color.parseColor("#2B7DE1"));
        View space = new View(context);
        bar.addView(cancelView);
        // A zero-width view with weight 1 takes the spare width, which pushes cancel to the left
        // edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = newWheel(wheels, config.provinceCyclic);
        cityWheel = newWheel(wheels, config.cityCyclic);
        districtWheel = config.onlyShowProvinceAndCity ? null : newWheel(wheels, config.districtCyclic);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> names = new ArrayList<>();
        int provinceIndex = 0;
        // The loop does not break, so if two provinces had the same name the last one would be
        // chosen; an empty or unknown name leaves index 0.
        for (int i = 0; i < provinces.size(); i++) {
            names.add(provinces.get(i).getName());
            if (provinces.get(i).getName().equals(config.province)) {
                provinceIndex = i;
            }
        }
        provinceWheel.setViewAdapter(new TextAdapter(names));
        provinceWheel.setCurrentItem(provinceIndex);
        // The city wheel is filled only after setCurrentItem so it lists the chosen province's
        // cities; this call also fills the districts for whichever city index is current.
        updateCities();
        List<ProvinceModel.CityModel> cities = provinces.get(provinceIndex).getCity();
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(config.city)) {
                cityWheel.setCurrentItem(i);
                // Districts are rebuilt here because updateCities filled them for the previous
                // city index; when no city name matches, that earlier fill is kept and city 0
                // stays selected.
                updateDistricts();
                break;
            }
        }
        // Listeners are attached only after the starting selection is set, so the setup above
        // relies on its own explicit update calls.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });

        // The true argument makes the popup focusable so it receives key input such as Back, and
        // with a background drawable set, a touch outside also dismisses it.
        popwindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popwindow.setOutsideTouchable(true);
        popwindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is hidden even when no listener is set; confirm() is skipped in that
                // case because it calls the listener without a null check.
                hide();
                if (listener != null) {
                    confirm();
                }
            }
        });
    }

    private void confirm() {
        ProvinceModel province = provinces.get(provinceWheel.getCurrentItem());
        ProvinceModel.CityModel city = province.getCity().get(cityWheel.getCurrentItem());
        // Without a district wheel the city's own code is reported, giving three values.
        if (districtWheel == null) {
            listener.onSelected(province.getName(), city.getName(), city.getCode());
            return;
        }
        List<ProvinceModel.AreaModel> areas = areasOf(city);
        // A city with no areas reports its own code and an empty district name, so the four-value
        // shape is kept; otherwise the district's code replaces the city's.
        if (areas.isEmpty()) {
            listener.onSelected(province.getName(), city.getName(), city.getCode(), "");
        } else {
            ProvinceModel.AreaModel area = areas.get(districtWheel.getCurrentItem());
            listener.onSelected(province.getName(), city.getName(), area.getCode(), area.getName());
        }
    }

    private void updateCities() {
        List<String> names = new ArrayList<>();
        // The province index is read live from the wheel, so this works both during setup and from
        // the change listener.
        for (ProvinceModel.CityModel city : provinces.get(provinceWheel.getCurrentItem()).getCity()) {
            names.add(city.getName());
        }
        cityWheel.setViewAdapter(new TextAdapter(names));
        // Always chained, so choosing a new province also refreshes the district column.
        updateDistricts();
    }

    private void updateDistricts() {
        if (districtWheel == null) {
            return;
        }
        ProvinceModel province = provinces.get(provinceWheel.getCurrentItem());
        List<String> names = new ArrayList<>();
        for (ProvinceModel.AreaModel area : areasOf(province.getCity().get(cityWheel.getCurrentItem()))) {
            names.add(area.getName());
        }
        districtWheel.setViewAdapter(new TextAdapter(names));
    }

    private static List<ProvinceModel.AreaModel> areasOf(ProvinceModel.CityModel city) {
        // A missing area list in the JSON is treated as having no districts, so callers can loop
        // and call isEmpty() without a null check.
        return city.getArea() == null ? Collections.<ProvinceModel.AreaModel>emptyList() : city.getArea();
    }

    private static List<ProvinceModel> loadProvinces(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8");
            try {
                // Gson parse errors are unchecked and pass through unchanged; the finally block
                // closes the reader on both paths.
                return new Gson().fromJson(reader, AdBean.class).getAddress();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Wraps the checked IOException so the constructor needs no throws clause.
            throw new IllegalStateException("assets/city.json unreadable", e);
        }
    }

    private WheelView newWheel(LinearLayout parent, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(config.visibleItems);
        // Zero width with weight 1 splits the row equally, into halves or thirds depending on
        // whether the district wheel exists.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView barButton(String text, int color) {
        TextView view = new TextView(context);
        int padding = dp(15);
        // Vertical padding is two thirds of the horizontal padding, with the integer division done
        // first: at density 1.5, dp(15) is 23, and 23 / 3 * 2 is 14.
        view.setPadding(padding, padding / 3 * 2, padding, padding / 3 * 2);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!isShow()) {
            // The context given to the Builder must be an Activity for this cast to work, and the
            // popup is anchored to the bottom of its decor view; the isShow() check stops a second
            // show() from showing it again.
            popwindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void hide() {
        if (isShow()) {
            popwindow.dismiss();
        }
    }

    /**
     * The picker has a single kind, so the type is not used.
     */
    @Override
    public void setType(int type) {
    }

    @Override
    public boolean isShow() {
        return popwindow.isShowing();
    }

    /**
     * Single-line centred text items for the wheels, styled from the builder.
     */
    private class TextAdapter implements WheelViewAdapter {
        private final List<String> items;

        TextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            // A recycled view is taken to be a TextView created here, so styling is applied only
            // when a new one is made and only the text changes on reuse.
            if (view == null) {
                view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setMaxLines(1);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
                // Padding is in dp: at the default itemPadding of 5 and density 2, each item gets
                // 10 px above and below its text.
                view.setTextColor(config.textColor);
                int padding = dp(config.itemPadding);
                view.setPadding(0, padding, 0, padding);
            }
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        /**
         * Observers are ignored because the lists never change in place; the picker installs a new
         * adapter instead.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }

    /**
     * Collects options through chainable setters and passes itself to the private CityPicker
     * constructor in build(); every option has a default, so only the context is required.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.parseColor("#585858");
        private String province = "";
        private String city = "";
        /**
         * All three wheels wrap around by default.
         */
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        /**
         * False by default, so the district wheel is built unless this is set.
         */
        private boolean onlyShowProvinceAndCity;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /** Item text size in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Province selected at first, by name; the first entry when none matches. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        /** City selected at first, by name within the province; the first city when none matches. */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean onlyShowProvinceAndCity) {
            this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
            return this;
        }

        /** Space above and below each item text, in dp. */
        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
