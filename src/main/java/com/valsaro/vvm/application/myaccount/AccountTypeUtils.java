/*
 * Maps a UserInfo result to an AccountType by scanning an ordered table of rows. Each row pairs a
 * status, an upgrade-eligibility flag and three field patterns with a prepared AccountType. The
 * private constructor runs once, when the singleton is created, and fills the static table.
 * getAccountType then walks the table in order and returns the first row whose Mapping.match
 * accepts the info. Each pattern is a MappingValue that either demands an equal non-null value or
 * accepts anything, and input that is unsuccessful or matches no row falls back to DEFAULT.
 */
package com.valsaro.vvm.application.myaccount;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AccountTypeUtils {

    /**
     * Returned for a null or unsuccessful UserInfo and whenever no table row matches, so callers
     * always get a non-null AccountType with UNKNOWN type.
     */
    public static AccountType DEFAULT = new AccountType(AccountTypeEnum.UNKNOWN, false, false);
    public static AccountType PENDING = new AccountType(AccountTypeEnum.PENDING, false, false);
    /**
     * Static but filled by the instance constructor, so the table exists only after class
     * initialization has created the singleton; getAccountType relies on that.
     */
    private static List<Mapping> mappings;
    private static final AccountTypeUtils instance = new AccountTypeUtils();

    public static AccountTypeUtils getInstance() {
        return instance;
    }

    private AccountTypeUtils() {
        // Row order is significant because lookup stops at the first match. Rows that share status
        // and patterns differ only in the AccountType's upgrade flag, which Mapping copies into
        // its own match key.
        mappings = new ArrayList<Mapping>() {{
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new AccountType(AccountTypeEnum.PREMIUM, true, true)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new AccountType(AccountTypeEnum.PREMIUM, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new AccountType(AccountTypeEnum.PREMIUM, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("F"), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new AccountType(AccountTypeEnum.IN_TRIAL, true, true)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("F"), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new AccountType(AccountTypeEnum.IN_TRIAL, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("F"), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new AccountType(AccountTypeEnum.IN_TRIAL, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new MappingValue<>(UserInfo.PnbVmttEnum.BNDL), new AccountType(AccountTypeEnum.PREMIUM, false, false)));
            // The no-argument MappingValue accepts any pnb, including null. These catch-all rows
            // must stay below the rows that name a specific pnb, or they would shadow them.
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new AccountType(AccountTypeEnum.PREMIUM, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("F"), new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new AccountType(AccountTypeEnum.IN_TRIAL, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>("P"), new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new AccountType(AccountTypeEnum.PREMIUM, false, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));
            add(new Mapping(UserInfo.STATUS.ACTIVE, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));

            // Both FREE_TRIAL_EXPIRED rows match any subscription, pnb and vmtt. Only the upgrade
            // flag picks between them, e.g. eligible true gives BASIC with both flags true.
            add(new Mapping(UserInfo.STATUS.FREE_TRIAL_EXPIRED, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, true)));
            add(new Mapping(UserInfo.STATUS.FREE_TRIAL_EXPIRED, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, false, false)));
            add(new Mapping(UserInfo.STATUS.INACTIVE, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));
            add(new Mapping(UserInfo.STATUS.INACTIVE, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));
            add(new Mapping(UserInfo.STATUS.INACTIVE, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, true)));
            add(new Mapping(UserInfo.STATUS.INACTIVE, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, false, false)));
            add(new Mapping(UserInfo.STATUS.USER_NOT_EXIST, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.FREE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));
            add(new Mapping(UserInfo.STATUS.USER_NOT_EXIST, new MappingValue<>(), new MappingValue<>(UserInfo.PnbVmttEnum.BASE), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, true, false)));
            add(new Mapping(UserInfo.STATUS.USER_NOT_EXIST, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.IN_TRIAL, true, true)));
            add(new Mapping(UserInfo.STATUS.USER_NOT_EXIST, new MappingValue<>(), new MappingValue<>(), new MappingValue<>(), new AccountType(AccountTypeEnum.BASIC, false, false)));
        }};
    }

    @NonNull
    public AccountType getAccountType(UserInfo info) {
        // Worked case: ACTIVE, "F", pnb null, vmtt FREE, eligible true. The rows naming a pnb fail
        // on null, and the "P" rows fail, so the "F"/any/FREE row yields IN_TRIAL (true, false).
        if (info != null && info.isResultSuccess()) {
            for (Mapping mapping : mappings) {
                // Each lookup compares five values: status, subscription type, pnb, vmtt and the
                // upgrade-eligibility flag from the info.
                if (mapping.match(info.getStatus(), info.getSubscriptionType(), info.getPnb(), info.getVmtt(), info.isUpgradeEligible())) {
                    // Returns the shared AccountType held by the row, not a copy, so
                    // setAllowSocOperations on the result changes what later lookups hitting that
                    // row return.
                    return mapping.getAccountType();
                }
            }
        }
        return DEFAULT;
    }

    private class Mapping {
        private UserInfo.STATUS status;
        private MappingValue<String> subscriptionType;
        private MappingValue<UserInfo.PnbVmttEnum> pnb;
        private MappingValue<UserInfo.PnbVmttEnum> vmtt;
        private boolean upgradeEligible;
        private AccountType accountType;

        /**
         * The row has no separate eligibility argument; its upgradeEligible key is always taken
         * from the AccountType it maps to.
         */
        public Mapping(UserInfo.STATUS status, MappingValue<String> subscriptionType, MappingValue<UserInfo.PnbVmttEnum> pnb, MappingValue<UserInfo.PnbVmttEnum> vmtt, AccountType accountType) {
            this.status = status;
            this.subscriptionType = subscriptionType;
            this.pnb = pnb;
            this.vmtt = vmtt;
            this.upgradeEligible = accountType.isUpgradeEligible();
            this.accountType = accountType;
        }

        public boolean match(UserInfo.STATUS status, String subscriptionType, UserInfo.PnbVmttEnum pnb, UserInfo.PnbVmttEnum vmtt, boolean upgradeEligible) {
            // Status and eligibility must be exactly equal, while each pattern decides for itself
            // whether a null or differing input is accepted; a null pattern rejects the row.
            return this.status == status && this.upgradeEligible == upgradeEligible
                    && this.pnb != null && this.pnb.match(pnb)
                    && this.vmtt != null && this.vmtt.match(vmtt)
                    && this.subscriptionType != null && this.subscriptionType.match(subscriptionType);
        }

        public AccountType getAccountType() {
            return accountType;
        }
    }

    private class MappingValue<T> {
        private T value;
        private MappingValueType mappingType;

        /**
         * A value pattern matches only an equal non-null input, compared with equals. For example,
         * "P" matches "P" but not null or "F".
         */
        public MappingValue(T value) {
            this.value = value;
            this.mappingType = MappingValueType.HAS_VALUE;
        }

        /**
         * A wildcard pattern with no stored value; it matches every input, null included.
         */
        public MappingValue() {
            this.mappingType = MappingValueType.ANY;
        }

        public boolean match(T value) {
            switch (mappingType) {
                case HAS_VALUE:
                    // The null check comes first, so an input field that was never set cannot
                    // match a row that names a specific value.
                    return value != null && value.equals(this.value);
                case ANY:
                    return true;
                default:
                    return false;
            }
        }
    }

    private enum MappingValueType {
        ANY, HAS_VALUE
    }

    public static class AccountType {
        private AccountTypeEnum accountTypeEnum;
        private boolean upgradeEligible;
        private boolean suzySheep;
        /**
         * Starts true for every AccountType, including the table rows and DEFAULT, and changes
         * only through setAllowSocOperations.
         */
        private boolean allowSocOperations = true;

        public AccountType(AccountTypeEnum accountTypeEnum, boolean upgradeEligible, boolean suzySheep) {
            this.accountTypeEnum = accountTypeEnum;
            this.upgradeEligible = upgradeEligible;
            this.suzySheep = suzySheep;
        }

        public AccountTypeEnum getAccountTypeEnum() {
            return accountTypeEnum;
        }

        public boolean isUpgradeEligible() {
            return upgradeEligible;
        }

        public boolean isSuzySheep() {
            return suzySheep;
        }

        public boolean isAllowingSocOperations() {
            return allowSocOperations;
        }

        /**
         * Changes this object in place; for a table row or DEFAULT that change is seen by every
         * caller that later receives the same instance.
         */
        public void setAllowSocOperations(boolean allowSocOperations) {
            this.allowSocOperations = allowSocOperations;
        }
    }

    public enum AccountTypeEnum {
        BASIC,
        IN_TRIAL,
        PREMIUM,
        PENDING,
        UNKNOWN
    }
}
