/*
 * Data holder for the signed-in user, with a getter and setter per field. Unlike the other beans
 * shown here, it neither extends BaseBean nor implements Serializable, so it cannot be put in an
 * intent as a Serializable extra as it stands.
 */
package com.quavodex.jeet.app.Model;

/**
 * The signed-in user's details as the login screen collects them.
 */
public class UserBean {
    /**
     * Every field is a String and stays null until its setter is called.
     */
    private String id;
    private String name;
    private String userEmail;
    private String userMobile;
    private String userImage;
    /**
     * Device id and type are stored with the profile fields.
     */
    private String deviceId;
    private String deviceType;
    /**
     * The slot id and link are held with the user's details.
     */
    private String slotId;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
