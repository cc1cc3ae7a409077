package com.obraren.step_obraren;

/**
 * Stand-in for the app's string hider. The project's own strings stay hidden: nothing is decoded
 * here, each call returns its argument unchanged.
 */
public final class StringLookup {

    public static String lookup(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
