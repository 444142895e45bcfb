/*
 * Groups the app's callback interfaces: snackbar actions, load-more requests, list button clicks
 * and Twitter updates.
 */
package com.quavodex.jeet.app.Listener;

public interface BaseListener {

    interface ActionInterfaces {
        void snackBarAction();
    }

    /**
     * Called by the WinnersAdapter scroll listener when the list nears its end.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }

    interface OnListItemButtonsClickListener {
        void onListItemButtonClick(int position, ListItemClickedButtonEnum type, Object... values);
    }

    interface TwitterListener {
        void OnTwitterUpdate(Object... values);
    }

}
