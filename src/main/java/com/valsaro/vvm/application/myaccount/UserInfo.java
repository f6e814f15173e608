package com.valsaro.vvm.application.myaccount;

/**
 * A subscriber's account answer: whether the request succeeded, the account status, subscription
 * type ("P" premium, "F" free trial), the pnb and vmtt service levels and upgrade eligibility.
 */
public class UserInfo {

    public enum STATUS {
        ACTIVE, FREE_TRIAL_EXPIRED, INACTIVE, USER_NOT_EXIST
    }

    public enum PnbVmttEnum {
        BNDL, FREE, BASE
    }

    private boolean resultSuccess;
    private STATUS status;
    private String subscriptionType;
    private PnbVmttEnum pnb;
    private PnbVmttEnum vmtt;
    private boolean upgradeEligible;

    public boolean isResultSuccess() {
        return resultSuccess;
    }

    public STATUS getStatus() {
        return status;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public PnbVmttEnum getPnb() {
        return pnb;
    }

    public PnbVmttEnum getVmtt() {
        return vmtt;
    }

    public boolean isUpgradeEligible() {
        return upgradeEligible;
    }
}
