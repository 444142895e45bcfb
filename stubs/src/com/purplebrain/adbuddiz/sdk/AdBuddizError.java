// Stand-in for the AdBuddiz SDK's AdBuddizError.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    NO_NETWORK_AVAILABLE
}
