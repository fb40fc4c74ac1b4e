/*
 * Holds one fixed array of four attribute resource ids.
 */
package com.lorsalin.pptphone;

public final class AttrIds {
   public static final int[] attributeIds = {16842976, 16843049, 16843685, 2130903291};
}
