package com.xm.ark.adcore.ad.data;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: a position's config.
 */
public class PositionConfigBean {

    public static class PositionConfigItem {

        private final String positionId;

        private final int positionType;

        public PositionConfigItem(String positionId, int positionType) {
            this.positionId = positionId;
            this.positionType = positionType;
        }

        public String getPositionId() {
            return positionId;
        }

        public int getPositionType() {
            return positionType;
        }
    }
}
