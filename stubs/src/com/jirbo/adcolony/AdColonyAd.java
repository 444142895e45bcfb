// Stand-in for the AdColony SDK's AdColonyAd.
package com.jirbo.adcolony;

public class AdColonyAd {
}
