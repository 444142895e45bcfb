// Stand-in for the AdColony SDK's AdColonyV4VCReward.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
}
