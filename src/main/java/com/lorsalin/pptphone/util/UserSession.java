/*
 * Keeps the current user as three strings in one private preferences file. Whether the username
 * key is present alone decides whether someone is signed in. login overwrites all three keys,
 * logout empties the file, and getUser builds a new User on each call, so a later sign-in does not
 * change a User already handed out. Every call reopens the preferences through the application
 * context.
 */
package com.lorsalin.pptphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsalin.pptphone.App;

/**
 * Stand-in for the app's sign-in service, which the sources do not contain: a user signs in
 * locally with a name and is kept on the device (shared preferences) until signing out. No server
 * is asked and no password is checked.
 */
public class UserSession {

    /** Login type of a local sign-in; type "2" would show the nickname instead of the username. */
    public static final String LOGIN_TYPE_LOCAL = "1";

    private static final String PREFS = "user_session";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_NICK_NAME = "nickName";

    private static UserSession instance;

    /**
     * Synchronized so two first callers cannot create two instances. All state lives in
     * preferences, so any instance reads the same user.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // Only the key's presence is checked, so a stored empty username would still count as
        // signed in.
        return prefs().contains(KEY_USERNAME);
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public User getUser() {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(KEY_USERNAME)) {
            return null;
        }
        // login writes all three keys in one edit, so after a sign-in none of the null defaults is
        // used.
        return new User(prefs.getString(KEY_LOGIN_TYPE, null),
                prefs.getString(KEY_USERNAME, null),
                prefs.getString(KEY_NICK_NAME, null));
    }

    /**
     * Signs name in on this device; the name is both username and nickname.
     */
    public void login(String name) {
        // Signing in again replaces the previous user without a logout. The three values are
        // applied together, so a reader never sees the new username with the old nickname.
        prefs().edit()
                .putString(KEY_LOGIN_TYPE, LOGIN_TYPE_LOCAL)
                .putString(KEY_USERNAME, name)
                .putString(KEY_NICK_NAME, name)
                .apply();
    }

    public void logout() {
        // clear removes every key in this file, not just the three that login writes.
        prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Read-only snapshot whose constructor is package-private, so only code in this package
     * creates one.
     */
    public static class User {
        private final String loginType;
        private final String username;
        private final String nickName;

        User(String loginType, String username, String nickName) {
            this.loginType = loginType;
            this.username = username;
            this.nickName = nickName;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getUsername() {
            return username;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
