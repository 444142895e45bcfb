// Stand-in for the Supersonic SDK's Placement.
package com.supersonic.mediationsdk.model;

public class Placement {
}
