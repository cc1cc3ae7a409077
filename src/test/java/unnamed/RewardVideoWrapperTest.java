/*
 * Robolectric tests of RewardVideoWrapper, run against the stub Meishu loader. Each test either
 * stocks a position or leaves it empty, then builds a wrapper with a recording listener. It drives
 * load, show, click or destroy and compares the recorded callback names in order. The last test
 * checks which position types AdEcpmHandler reports an eCPM for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoWrapperTest {

    /**
     * Callback names in the order they fire. JUnit builds a new test instance for each test
     * method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback under a fixed name and ignores codes and messages, so assertions check
     * only which callbacks ran and in what order.
     */
    private final IAdListener listener = new IAdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed(String message) { events.add("failed"); }
        public void onAdShowed() { events.add("showed"); }
        public void onAdShowFailed(int code, String message) { events.add("showFailed"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onRewardFinish() { events.add("rewardFinish"); }
        public void onStimulateSuccess() { events.add("stimulateSuccess"); }
    };

    /**
     * A Robolectric-built Activity, used both as the wrapper's context and as the host passed to
     * show.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private RewardVideoWrapper wrapper(Context context, String sourcePosition, int positionType) {
        return new RewardVideoWrapper(context, new AdSource(),
                new PositionConfigBean.PositionConfigItem("position-" + positionType, positionType),
                listener, new AdWorkerParams(), sourcePosition);
    }

    /**
     * Stocks position "stocked" with advertiser ader-9 at eCPM string 1250 before loading, so
     * callers start from a successful load.
     */
    private RewardVideoWrapper loaded(int positionType) {
        RewardVideoLoader.stock("stocked", "ader-9", "1250");
        RewardVideoWrapper wrapper = wrapper(activity, "stocked", positionType);
        wrapper.load();
        return wrapper;
    }

    @Test
    public void loadSetsPriceAndAderId() {
        RewardVideoWrapper wrapper = loaded(4);
        assertEquals(List.of("loaded"), events);
        // The stocked string 1250 is expected back as 12.5, one hundredth of its value.
        assertEquals(12.5, wrapper.getEcpm(), 0);
        assertEquals("ader-9", RewardVideoWrapper.getStatisticsBean(wrapper).getAderIds());
    }

    @Test
    public void showReportsExposureRewardCloseAndClick() {
        RewardVideoWrapper wrapper = loaded(4);
        wrapper.show(activity);
        RewardVideoWrapper.getRewardVideoAd(wrapper).click();
        // The stub's showAd fires exposure, reward and close in that order. The test expects these
        // as showed, then rewardFinish plus stimulateSuccess, then closed, with clicked only after
        // the explicit click.
        assertEquals(List.of("loaded", "showed", "rewardFinish", "stimulateSuccess", "closed", "clicked"), events);

        events.clear();
        // A wrapper that was never loaded is expected to report showFailed and nothing else.
        wrapper(activity, "stocked", 4).show(activity);
        assertEquals(List.of("showFailed"), events);
    }

    @Test
    public void noFillReportsTheErrorAndAsksTheNextSource() {
        ShadowLog.clear();
        wrapper(activity, "empty", 4).load();
        assertEquals(List.of("failed"), events);
        // Position "empty" was never stocked, so the stub loader reports NO_FILL, and the first
        // AdLoader log line must carry that code.
        assertTrue(ShadowLog.getLogsForTag("AdLoader").get(0).msg.contains(String.valueOf(RewardVideoLoader.NO_FILL)));

        // With the Application instead of an Activity, the test expects no loader to be made and a
        // second AdLoader log line to be written.
        RewardVideoWrapper noHost = wrapper(RuntimeEnvironment.getApplication(), "stocked", 4);
        noHost.load();
        assertNull(RewardVideoWrapper.getLoader(noHost));
        assertEquals(2, ShadowLog.getLogsForTag("AdLoader").size());
    }

    @Test
    public void destroyDestroysTheLoader() {
        RewardVideoWrapper wrapper = loaded(4);
        wrapper.destroy();
        // The stub loader's destroy only sets this flag, so the assertion shows that the wrapper's
        // destroy reached the loader.
        assertTrue(RewardVideoWrapper.getLoader(wrapper).isDestroyed());
    }

    @Test
    public void reportEcpmOnlyForPositionTypesFourAndSix() {
        List<String> results = new ArrayList<>();
        AdEcpmHandler handler = new AdEcpmHandler();
        // Of type 6, type 3 and a null wrapper, only type 6 is expected to reach the callback,
        // leaving the single result 12.5.
        handler.reportEcpm(loaded(6), results::add);
        handler.reportEcpm(loaded(3), results::add);
        handler.reportEcpm(null, results::add);
        assertEquals(List.of("12.5"), results);
    }
}
