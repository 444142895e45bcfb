// Stand-in for the Kiip SDK's Poptart (a reward to show).
package me.kiip.sdk;

public class Poptart {
}
