// Stand-in for the Supersonic SDK's SupersonicConfig.
package com.supersonic.adapters.supersonicads;

public class SupersonicConfig {

    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    /**
     * The flag is ignored in this stub.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
