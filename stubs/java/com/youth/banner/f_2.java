// Stand-in for youth Banner 1.4's com.youth.banner.Transformer (page animations) under the obfuscated
// name com.youth.banner.f_2. Only the constant the app uses: a = Transformer.Default. The stand-in
// Banner switches slides without animating, so the value only names the animation.
package com.youth.banner;

public class f_2 {
    /** Transformer.Default */
    public static final String a = "Default";
}
