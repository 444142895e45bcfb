/*
 * Holds one page of OfferBean entries with the current and total page numbers, the same paging
 * shape as NearBuyDataBean.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class VComissionContentBean extends BaseBean {
	private ArrayList<OfferBean> VcommisionList;
	/**
	 * Both counts default to 0 when never set.
	 */
	private int CurrentPages;
	private int TotalPages;

	public ArrayList<OfferBean> getVcommisionList() {
		return VcommisionList;
	}

	public void setVcommisionList(ArrayList<OfferBean> vcommisionList) {
		VcommisionList = vcommisionList;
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
