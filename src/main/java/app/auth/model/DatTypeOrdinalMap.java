/*
 * Builds once, at class load, an array indexed by DATType ordinal that holds 1 for LDat, 2 for
 * EDat, 3 for AKADat and 0 for any other constant.
 */
package app.auth.model;

import com.valsaro.datsdk.dat.model.DATType;

// Maps DATType ordinals to the case numbers used by switch statements.
public abstract class DatTypeOrdinalMap {
    public static final int[] $SwitchMap$com$tmobile$datsdk$dat$model$DATType;

    static {
        int[] ordinals = new int[DATType.values().length];
        // A NoSuchFieldError for an absent constant is swallowed, and that slot stays 0.
        try {
            ordinals[DATType.LDat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[DATType.EDat.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[DATType.AKADat.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tmobile$datsdk$dat$model$DATType = ordinals;
    }
}
