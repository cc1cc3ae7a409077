package com.obraren.step_obraren;

/**
 * Stand-in for the app's string decoder. The project's own strings stay hidden: nothing is decoded
 * here, each call returns its argument unchanged.
 */
public final class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
