package com.ralvonia.xdqdb.widget.city.citybean;

import java.util.List;

/**
 * A province of the address data (assets/city.json): its name, area code and cities.
 */
public class ProvinceModel {
    private String name;
    private String code;
    private List<CityModel> city;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityModel> getCity() {
        return city;
    }

    /**
     * A city of a province: its name, area code and districts (absent for most cities).
     */
    public static class CityModel {
        private String name;
        private String code;
        private List<AreaModel> area;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaModel> getArea() {
            return area;
        }
    }

    /**
     * A district of a city: its name and area code.
     */
    public static class AreaModel {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
