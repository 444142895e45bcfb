/*
 * Holds the endpoint addresses and the request-type codes that the networking code pairs with
 * them. A caller passes one URL and one code together, and the code travels with the request so
 * that the response can be parsed into the matching model.
 */
package com.quavodex.jeet.app.WebService;

public interface ApiConstants {


    /**
     * Read once from the system property jeet.base.url when the interface is initialised, falling
     * back to the default. Every URL below is built by plain concatenation, so the base must end
     * with a slash.
     */
    String BASE_URL = System.getProperty("jeet.base.url", "https://rewards-app.example/");

    //WEB URL
    String TERMS_AND_CONDITIONS_URL = BASE_URL + "terms-condition.html";
    String ABOUT_US_URL = BASE_URL + "about-us.html";
    String HOW_WORK_URL = BASE_URL + "how-it-works.html";
    String PRIVACY_POLICY_URL = BASE_URL + "privacy-policy.html";

    //API
    String USER_URL = BASE_URL + "webservices/adduserdetails";
    String HOME_URL = BASE_URL + "webservices/slotlist";
    String WINNERS_URL = BASE_URL + "webservices/winner";
    String ALL_WINNERS_URL = BASE_URL + "webservices/rechargewinner";
    String CONTACT_US_URL = BASE_URL + "webservices/contactus";

    String SHOPPING_SITES_URL = BASE_URL + "webservices/offerwebsite";
    String NEAR_BUY_URL = BASE_URL + "webservices/nearby";
    String NEAR_BUY_CATEGORY_URL = BASE_URL + "webservices/nearbycategory";
    String VCOMISSION_CATEGORY_URL = BASE_URL + "webservices/vccategory";
    String VCOMISSION_CONTENT_URL = BASE_URL + "webservices/vcommision";

    //---------------MEthods REQUEST CONSTANTS------------------------

    int STYPE_HOME = 1;
    int STYPE_ADD_USER = 2;
    int STYPE_WINNERS_LIST=3;
    int STYPE_CONTACT_US = 4;
    int STYPE_OFFERS=5;

    int STYPE_WINNERS_LIST_MORE=6;
    int STYPE_SHOPPING_SITES = 7;
    int STYPE_NEAR_BUY=8;
    int STYPE_NEAR_BUY_MORE=9;
    int STYPE_VCOMISSION_CATEGORY=10;
    int STYPE_VCOMISSION_DATA=11;
    int STYPE_VCOMISSION_DATA_MORE=12;
    int STYPE_NEAR_BUY_CATEGORY=13;

}
