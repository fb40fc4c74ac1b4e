/*
 * Holds one global flag that any code may read or change; it starts false.
 */
package com.lorsalin.pptphone.ad;

/**
 * Plain stand-in for the ad network: whether ads are switched off. Ads are on by default.
 */
public class AdState {
    public static boolean adDisabled = false;
}
