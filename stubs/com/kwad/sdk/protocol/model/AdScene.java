// Stand-in for the Kuaishou ad SDK's AdScene: the ad position asked for and how many ads. The
// stand-in SDK loads no ad, so the position is not kept.
package com.kwad.sdk.protocol.model;

public class AdScene {
    public int adNum;

    public AdScene(long posId) {
    }
}
