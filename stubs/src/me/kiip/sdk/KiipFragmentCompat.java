// Stand-in for the Kiip SDK's KiipFragmentCompat: the stand-in makes no Poptart, so there is none to show.
package me.kiip.sdk;

public class KiipFragmentCompat {

    public void showPoptart(Poptart poptart) {
    }
}
