/*
 * Carries the wheel configuration in a response: free-spin values, announcement dates and the list
 * of slots. Spin values and dates are all kept as raw Strings; nothing here parses or checks them.
 */
package com.quavodex.jeet.app.Model;

import java.util.ArrayList;

public class WheelDataBean extends BaseBean{
    private String DailyFeeSpin;
    private String DailyFreeAddSpin;
    private String NextAnnouncementDate;
    private String NextAnnouncementDateUpcoming;
    private String SharingFreeSpin;
    /**
     * Each SlotBean describes one slot; the list stays null until set.
     */
    private ArrayList<SlotBean> Slots;

    public ArrayList<SlotBean> getSlots() {
        return Slots;
    }

    public void setSlots(ArrayList<SlotBean> slots) {
        Slots = slots;
    }

    public String getDailyFeeSpin() {
        return DailyFeeSpin;
    }

    public void setDailyFeeSpin(String dailyFeeSpin) {
        DailyFeeSpin = dailyFeeSpin;
    }

    public String getDailyFreeAddSpin() {
        return DailyFreeAddSpin;
    }

    public void setDailyFreeAddSpin(String dailyFreeAddSpin) {
        DailyFreeAddSpin = dailyFreeAddSpin;
    }

    public String getNextAnnouncementDate() {
        return NextAnnouncementDate;
    }

    public void setNextAnnouncementDate(String nextAnnouncementDate) {
        NextAnnouncementDate = nextAnnouncementDate;
    }

    public String getSharingFreeSpin() {
        return SharingFreeSpin;
    }

    public void setSharingFreeSpin(String sharingFreeSpin) {
        SharingFreeSpin = sharingFreeSpin;
    }

    public String getNextAnnouncementDateUpcoming() {
        return NextAnnouncementDateUpcoming;
    }

    public void setNextAnnouncementDateUpcoming(String nextAnnouncementDateUpcoming) {
        NextAnnouncementDateUpcoming = nextAnnouncementDateUpcoming;
    }
}
