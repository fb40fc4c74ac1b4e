// Stand-in for youth Banner 1.4's com.youth.banner.Transformer (page animations). Only the constant
// the app uses. The stand-in Banner switches slides without animating, so the value only names the
// animation.
package com.youth.banner;

public class Transformer {
    public static final String Default = "Default";
}
