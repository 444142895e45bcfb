/*
 * Wraps a list of category names, one String each, with the inherited error fields.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class VComissionCategoryBean extends BaseBean {
	private ArrayList<String> VcCategoryList;

	public ArrayList<String> getVcCategoryList() {
		return VcCategoryList;
	}

	public void setVcCategoryList(ArrayList<String> vcCategoryList) {
		VcCategoryList = vcCategoryList;
	}

}
