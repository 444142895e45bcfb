/*
 * Describes one shopping entry: brand name, icon, shown text, website link and a hidden flag. All
 * fields except the flag are Strings that stay null until set.
 */
package com.quavodex.jeet.app.Model;

public class ShoppingBean extends BaseBean {
    private String brand_name;
    private String image_icon;
    private boolean isHidden;
    private String text_shown;
    private String website_link;

    public String getBrand_name() {
        return this.brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getText_shown() {
        return this.text_shown;
    }

    public void setText_shown(String text_shown) {
        this.text_shown = text_shown;
    }

    public String getWebsite_link() {
        return this.website_link;
    }

    public void setWebsite_link(String website_link) {
        this.website_link = website_link;
    }

    public String getImage_icon() {
        return this.image_icon;
    }

    public void setImage_icon(String image_icon) {
        this.image_icon = image_icon;
    }

    /**
     * The getter is isHidden but the setter is setIsHidden, so a tool that pairs accessors by name
     * may not match them.
     */
    public boolean isHidden() {
        return this.isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
