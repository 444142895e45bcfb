/*
 * Holds a list of OfferBean entries and a single category string. The list is stored and returned
 * by reference, so changes by a caller are seen by every holder of this bean.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class OfferListBean extends BaseBean {
    private ArrayList<OfferBean> array;
    private String categoryString;

    public ArrayList<OfferBean> getArray() {
        return array;
    }

    public void setArray(ArrayList<OfferBean> array) {
        this.array = array;
    }

    public String getCategoryString() {
        return categoryString;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }
}
