package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

/**
 * Holds two winner lists and a total page count. The two list fields are package-private, so
 * classes in the same package can reach them without the accessors. TotalWinnerPages defaults to
 * 0, which fails a check such as currentPage < totalPage at once.
 */
public class WinnerListBean extends BaseBean {
    ArrayList<WinnerBean> WinnersList;
    ArrayList<WinnerBean> RechargeWinnersList;
    private int TotalWinnerPages;

    public ArrayList<WinnerBean> getWinnersList() {
        return WinnersList;
    }

    public void setWinnersList(ArrayList<WinnerBean> winnersList) {
        WinnersList = winnersList;
    }

    public ArrayList<WinnerBean> getRechargeWinnersList() {
        return RechargeWinnersList;
    }

    public void setRechargeWinnersList(ArrayList<WinnerBean> rechargeWinnersList) {
        RechargeWinnersList = rechargeWinnersList;
    }

    public int getTotalWinnerPages() {
        return TotalWinnerPages;
    }

    public void setTotalWinnerPages(int totalWinnerPages) {
        TotalWinnerPages = totalWinnerPages;
    }
}
