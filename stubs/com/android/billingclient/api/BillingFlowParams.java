// Stand-in for the Play Billing Library (com.android.billingclient:billing): com.android.billingclient.api.BillingFlowParams.
package com.android.billingclient.api;

/** What a purchase flow is for: one product (sku) of one type (BillingClient.SkuType). */
public final class BillingFlowParams {

    private final String sku;
    private final String skuType;

    private BillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static final class Builder {
        private String sku;
        private String skuType;

        private Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, skuType);
        }
    }
}
