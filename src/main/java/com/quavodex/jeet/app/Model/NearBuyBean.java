/*
 * Data holder for one nearby deal, with a getter and setter per field and nothing else. Every
 * value except the hidden flag is kept as text; nothing here parses or checks it.
 */
package com.quavodex.jeet.app.Model;

/**
 * One nearby deal: distance is text in km; latitude/longitude (text) locate the deal for the
 * route and link opens it.
 */
public class NearBuyBean extends BaseBean {
    private String brand;
    private String title;
    private String smallimage;
    /**
     * Retail price and price are both plain text. Any comparison or arithmetic on them must parse
     * them first.
     */
    private String retailprice;
    private String price;
    private String distance;
    /**
     * Coordinates are text. A route needs both parsed to numbers, and a value that is null or not
     * numeric fails at that point.
     */
    private String latitude;
    private String longitude;
    /**
     * The link is stored as given. Nothing checks that it is a valid address.
     */
    private String link;
    /**
     * Starts false on a new bean and changes only through setIsHidden.
     */
    private boolean isHidden;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public String getRetailprice() {
        return retailprice;
    }

    public void setRetailprice(String retailprice) {
        this.retailprice = retailprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * The setter is named setIsHidden, not setHidden, so code that binds by setter name must use
     * this spelling.
     */
    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
