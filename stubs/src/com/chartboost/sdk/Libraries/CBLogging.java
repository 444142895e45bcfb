// Stand-in for the Chartboost SDK's CBLogging.
package com.chartboost.sdk.Libraries;

public final class CBLogging {

    public enum Level {
        /**
         * Only NONE; Chartboost has more.
         */
        NONE
    }
}
