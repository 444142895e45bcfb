/*
 * Data holder for one coupon or offer, with a getter and setter per field. It is Serializable so
 * it can travel as an intent extra. All its fields are Strings or a boolean, so the whole bean
 * serializes.
 */
package com.quavodex.jeet.app.Model;

import java.io.Serializable;

/**
 * One coupon/offer; passed between screens as the "couponDetail" extra. coupon_expiry is
 * yyyy-MM-dd.
 */
public class OfferBean extends BaseBean implements Serializable {
    /**
     * With no serialVersionUID declared, Java computes one from the class, so changing the fields
     * changes it.
     */
    private String coupon_title;
    private String preview_url;
    /**
     * The expiry is stored as text. Nothing in this class parses it or checks its format.
     */
    private String coupon_expiry;
    private String coupon_code;
    private String link;
    /**
     * The store image is text, and nothing here loads or checks it.
     */
    private String store_image;
    /**
     * Starts false on a new bean and changes only through setIsHidden.
     */
    private boolean isHidden;

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getCoupon_expiry() {
        return coupon_expiry;
    }

    public void setCoupon_expiry(String coupon_expiry) {
        this.coupon_expiry = coupon_expiry;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStore_image() {
        return store_image;
    }

    public void setStore_image(String store_image) {
        this.store_image = store_image;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
