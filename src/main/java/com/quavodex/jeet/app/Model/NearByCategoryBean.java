/*
 * Wraps the list of near-by category names, one String each, alongside the inherited error fields.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class NearByCategoryBean extends BaseBean{

    private ArrayList<String> NearbyCategoryList;

    public ArrayList<String> getNearbyCategoryList() {
        return NearbyCategoryList;
    }

    public void setNearbyCategoryList(ArrayList<String> nearbyCategoryList) {
        NearbyCategoryList = nearbyCategoryList;
    }
}
