package com.lorsalin.pptphone.ad;

/**
 * Plain stand-in for the ad network: posted on EventBus when a requested ad has closed.
 */
public class AdEvent {
}
