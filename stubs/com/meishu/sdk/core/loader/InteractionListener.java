package com.meishu.sdk.core.loader;

/**
 * Stand-in for the Meishu ad SDK, which is not served: hears a click on an ad.
 */
public interface InteractionListener {

    void onAdClicked();
}
