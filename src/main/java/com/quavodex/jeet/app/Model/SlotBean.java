/*
 * Describes one wheel slot by id, title, description, prize and two images. Every field, prize
 * included, is a String, whereas WheelBean keeps prizes as int[], so moving data between them
 * needs a conversion.
 */
package com.quavodex.jeet.app.Model;

public class SlotBean extends BaseBean{
	/**
	 * Fields stay null until their setters run; no defaults are applied.
	 */
	private String SlotDescription;
	private String SlotId;
	private String SlotDetailImage;
	private String SlotImage;
	private String SlotPrize;
	private String SlotTitle;
	public String getSlotTitle() {
		return SlotTitle;
	}
	public void setSlotTitle(String slotTitle) {
		SlotTitle = slotTitle;
	}
	public String getSlotImage() {
		return SlotImage;
	}
	public void setSlotImage(String slotImage) {
		SlotImage = slotImage;
	}
	public String getSlotDetailImage() {
		return SlotDetailImage;
	}
	public void setSlotDetailImage(String slotDetailImage) {
		SlotDetailImage = slotDetailImage;
	}
	public String getSlotPrize() {
		return SlotPrize;
	}
	public void setSlotPrize(String slotPrize) {
		SlotPrize = slotPrize;
	}
	public String getSlotDescription() {
		return SlotDescription;
	}
	public void setSlotDescription(String slotDescription) {
		SlotDescription = slotDescription;
	}
	public String getSlotId() {
		return SlotId;
	}
	public void setSlotId(String slotId) {
		SlotId = slotId;
	}

}
