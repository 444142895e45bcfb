// Stand-in for the Chartboost SDK's CBError.
package com.chartboost.sdk.Model;

public final class CBError {

    public enum CBImpressionError {
        /**
         * One value here; Chartboost has many.
         */
        INTERNET_UNAVAILABLE
    }
}
