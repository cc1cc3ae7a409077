/*
 * Robolectric checks of small helpers: the DrawableLoadOptions builder and its defaults,
 * ThemeAttrUtils reads against the app's theme, the results DeviceUtils gives in the test
 * environment, and SensorsReporter tracking at most one event.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.ThemeAttrUtils;
import com.quavafen.stepaward.base.utils.DeviceUtils;
import com.quavafen.stepaward.business.drawable.DrawableLoadOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.SensorsReporter;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawableLoadOptionsBuilder() {
        DrawableLoadOptions.Builder builder = new DrawableLoadOptions.Builder().setFallbackId(5);
        // Building, changing the builder and building again must leave the first result at 5, so
        // each build keeps its own values.
        DrawableLoadOptions first = builder.build();
        DrawableLoadOptions second = builder.setFallbackId(6).build();
        assertEquals(5, first.getFallbackId());
        assertEquals(6, second.getFallbackId());
        // Options that are never set read -1 for sizes and multipliers, 0 for the placeholder id
        // and null for the objects.
        assertEquals(-1, first.getOverrideWidth());
        assertEquals(-1, first.getOverrideHeight());
        assertEquals(-1f, first.getSizeMultiplier(), 0);
        assertEquals(-1f, first.getThumbnailMultiplier(), 0);
        assertEquals(0, first.getPlaceholderId());
        assertNull(first.getDecodeFormat());
        assertNull(first.getPlaceholderDrawable());
    }

    @Test
    public void themeAttrUtilsReadTheTheme() {
        assertNotNull(ThemeAttrUtils.getThemeDrawable(app, android.R.attr.listDivider));
        // listDivider has a drawable in the theme while src does not, so this lookup returns null
        // instead of throwing.
        assertNull(ThemeAttrUtils.getThemeDrawable(app, android.R.attr.src));
        assertTrue(ThemeAttrUtils.getThemeDimensionPixelSize(app, android.R.attr.listPreferredItemHeight) > 0);
        // disabledAlpha is a fraction, so a value strictly between 0 and 1 shows that a float was
        // read rather than a default.
        float alpha = ThemeAttrUtils.getThemeFloat(app, android.R.attr.disabledAlpha);
        assertTrue(alpha > 0 && alpha < 1);
        // Compares with a direct styled-attribute read of the same theme, so no fixed colour value
        // is needed.
        assertEquals(app.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary}).getColor(0, 0),
                ThemeAttrUtils.getThemeInt(app, android.R.attr.colorPrimary));
    }

    @Test
    public void deviceUtilsRunToTheirResult() {
        // the lookups are hidden strings here, so each answers its fallback
        View view = new View(app);
        // Layout params must exist before setStatusBarHeight; the expected height is the 10 set
        // here.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        DeviceUtils.setStatusBarHeight(app, view);
        assertEquals(10, view.getLayoutParams().height);
        assertEquals("", DeviceUtils.getNetworkType(app));
        assertFalse(DeviceUtils.isNetworkConnected(app));
        // A null context is accepted and reported as not connected rather than throwing.
        assertFalse(DeviceUtils.isNetworkConnected(null));
        assertEquals(1, DeviceUtils.getRomType());
        assertFalse(DeviceUtils.isSystemFlagSet());
    }

    @Test
    public void sensorsReporterTracksOneEvent() {
        // Clears the log so the counts below include only this test's output.
        ShadowLog.clear();
        // With -1 as the first argument, no event may be tracked, so nothing is logged under the
        // SensorsDataHelper tag.
        new SensorsReporter(-1, 3).run();
        assertTrue(ShadowLog.getLogsForTag("SensorsDataHelper").isEmpty());
        // With a positive first argument, exactly one line is logged, and it contains the count
        // 42.
        new SensorsReporter(1700000000000L, 42).run();
        assertEquals(1, ShadowLog.getLogsForTag("SensorsDataHelper").size());
        assertTrue(ShadowLog.getLogsForTag("SensorsDataHelper").get(0).msg.contains("42"));
    }
}
