/*
 * Holds a list of ProvinceModel entries under the address property, which the getter reads and the
 * setter replaces.
 */
package com.ralvonia.xdqdb.widget.city.citybean;

import java.util.List;

public class AdBean {
   private List<ProvinceModel> address;


    public List<ProvinceModel> getAddress() {
        return address;
    }

    public void setAddress(List<ProvinceModel> address) {
        this.address = address;
    }
}
