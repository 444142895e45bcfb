/*
 * Holds one page of near-by entries with the current and total page counts. These counts allow a
 * paging check such as WinnersAdapter's currentPage < totalPage.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class NearBuyDataBean extends BaseBean {

    /**
     * Page counts are ints, so they default to 0 when never set.
     */
    private int CurrentPages;
    private ArrayList<NearBuyBean> NearByList;
    private int TotalPages;

    public ArrayList<NearBuyBean> getNearByList() {
        return NearByList;
    }

    public void setNearByList(ArrayList<NearBuyBean> nearByList) {
        NearByList = nearByList;
    }

    public int getCurrentPages() {
        return CurrentPages;
    }

    public void setCurrentPages(int currentPages) {
        CurrentPages = currentPages;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }
}
