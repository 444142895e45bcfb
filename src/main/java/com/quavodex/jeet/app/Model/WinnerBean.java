/*
 * Describes one winner. WinnersAdapter shows the user name, announce time and short description,
 * and loads the user image. Prize, operator type and connection type are held here but not read by
 * that adapter.
 */
package com.quavodex.jeet.app.Model;

public class WinnerBean extends BaseBean {
    private String UserName;
    /**
     * Used as the image address by WinnersAdapter, so it must be a URL that Volley's ImageLoader
     * can fetch.
     */
    private String UserImage;
    private String AnnounceDateTime;
    private String Prize;
    private String OperatorType;
    private String ConnectionType;
    private String ShortDescription;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getAnnounceDateTime() {
        return AnnounceDateTime;
    }

    public void setAnnounceDateTime(String announceDateTime) {
        AnnounceDateTime = announceDateTime;
    }

    public String getPrize() {
        return Prize;
    }

    public void setPrize(String prize) {
        Prize = prize;
    }

    public String getOperatorType() {
        return OperatorType;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }

    public String getConnectionType() {
        return ConnectionType;
    }

    public void setConnectionType(String connectionType) {
        ConnectionType = connectionType;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }
}
