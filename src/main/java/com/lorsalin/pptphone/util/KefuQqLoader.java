/*
 * Exposes one static string filled from a resource while the class initializes, so the application
 * context must exist by the first access.
 */
package com.lorsalin.pptphone.util;

import com.lorsalin.pptphone.App;
import com.lorsalin.pptphone.R;

/**
 * The customer-service QQ number shown on the about screen. It is read once, from the string
 * resource kefu_qq, when the class is first used (after the application has started).
 */
public class KefuQqLoader {

    public static String qqNumber = App.getAppContext().getString(R.string.kefu_qq);
}
