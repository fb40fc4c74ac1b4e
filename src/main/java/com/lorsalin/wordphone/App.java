package com.lorsalin.wordphone;

/**
 * Values shared across the wordphone screens. The application class itself is
 * com.lorsalin.pptphone.App.
 */
public class App {

    /**
     * Copied into every template's type by MubanEntityRsp.getData.
     */
    public static int templateType;
}
