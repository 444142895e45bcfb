// Stand-in for the Supersonic SDK's SupersonicError.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
}
