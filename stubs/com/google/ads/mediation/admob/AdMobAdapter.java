// Stand-in for the ad SDK's mediation adapter, named only as the key of an ad request's extras.
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the SDK class, which implements the mediation adapter interfaces.
 */
public class AdMobAdapter {
}
