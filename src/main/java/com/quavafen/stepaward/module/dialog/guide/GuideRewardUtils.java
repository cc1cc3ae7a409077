/*
 * Keeps a static in-memory flag for whether the guide is finished; it reads false until it is set.
 */
package com.quavafen.stepaward.module.dialog.guide;

public class GuideRewardUtils {

    private static boolean isFinishGuide;

    public static void setIsFinishGuide(boolean finishGuide) {
        isFinishGuide = finishGuide;
    }

    public static boolean isFinishGuide() {
        return isFinishGuide;
    }
}
