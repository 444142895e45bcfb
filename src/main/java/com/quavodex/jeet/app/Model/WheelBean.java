/*
 * Holds wheel data for the whole process in a single shared instance. Each field is an array
 * replaced as a whole by its setter, and arrays are stored and returned without copying. clearData
 * sets all seven arrays to null, so any getter returns null until it is set again. No locking is
 * used, so setters and getters called from different threads are not coordinated.
 */
package com.quavodex.jeet.app.Model;

import android.graphics.Bitmap;

/**
 * 
 * Singleton holding the images and slot data of the wheel
 * 
 */
public class WheelBean {
	private Bitmap[] wheelImages;

	private int[] wheelImageValues;
	private String[] wheelImageId;
	private String[] wheelImageDetailImage;
	private String[] wheelImageTitle;
	private int[] wheelImagePrize;
	private String[] wheelImageDesc;
	/**
	 * Created when the class loads; with the private constructor this stays the only instance.
	 */
	private static WheelBean instance = new WheelBean();

	public static WheelBean getInstance() {
		return instance;
	}

	private WheelBean() {
	}

	/**
	 * Resets every array field, bitmaps included, to null; callers must refill each one before
	 * reading it again.
	 */
	public void clearData() {
		wheelImageValues = null;
		wheelImages = null;
		wheelImageId = null;
		wheelImageDetailImage = null;
		wheelImageTitle = null;
		wheelImagePrize = null;
		wheelImageDesc = null;

	}

	public Bitmap[] getWheelImages() {
		return wheelImages;
	}

	public void setWheelImages(Bitmap[] wheelImages) {
		this.wheelImages = wheelImages;
	}

	public int[] getWheelImageValues() {
		return wheelImageValues;
	}

	public void setWheelImageValues(int[] wheelImageValues) {
		this.wheelImageValues = wheelImageValues;
	}

	public String[] getWheelImageId() {
		return wheelImageId;
	}

	public void setWheelImageId(String[] wheelImageId) {
		this.wheelImageId = wheelImageId;
	}

	public String[] getWheelImageDetailImage() {
		return wheelImageDetailImage;
	}

	public void setWheelImageDetailImage(String[] wheelImageDetailImage) {
		this.wheelImageDetailImage = wheelImageDetailImage;
	}

	public String[] getWheelImageTitle() {
		return wheelImageTitle;
	}

	public void setWheelImageTitle(String[] wheelImageTitle) {
		this.wheelImageTitle = wheelImageTitle;
	}

	public int[] getWheelImagePrize() {
		return wheelImagePrize;
	}

	public void setWheelImagePrize(int[] wheelImagePrize) {
		this.wheelImagePrize = wheelImagePrize;
	}

	public String[] getWheelImageDesc() {
		return wheelImageDesc;
	}

	public void setWheelImageDesc(String[] wheelImageDesc) {
		this.wheelImageDesc = wheelImageDesc;
	}

}
