/*
 * Says which button inside a list row was clicked, passed to OnListItemButtonsClickListener.
 */
package com.quavodex.jeet.app.Listener;

public enum ListItemClickedButtonEnum {
    CATEGORY_CLICK, COUPON_CLICK, SITE_CLICK, ROUTE_CLICK
}
