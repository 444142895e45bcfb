/*
 * Wraps the list of ShoppingBean entries with the inherited error code and message.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class ShoppingDataBean extends BaseBean{
   private ArrayList<ShoppingBean> OfferWebList;

    public ArrayList<ShoppingBean> getOfferWebList() {
        return OfferWebList;
    }

    public void setOfferWebList(ArrayList<ShoppingBean> offerWebList) {
        OfferWebList = offerWebList;
    }
}
