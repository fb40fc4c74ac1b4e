package com.lorsalin.pptphone.ad;

/**
 * Plain stand-in for the ad network: posted on EventBus when a dialog ad has closed.
 */
public class AdDialogEvent {
}
