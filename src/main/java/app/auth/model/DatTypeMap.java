/*
 * Maps each DATType constant's ordinal to a case number, 1 for LDat, 2 for EDat and 3 for AKADat,
 * for use in switches on that type; any other constant keeps 0.
 */
package app.auth.model;

import com.valsaro.datsdk.dat.model.DATType;

public abstract class DatTypeMap {
    public static final int[] $SwitchMap$com$tmobile$datsdk$dat$model$DATType;

    static {
        int[] ordinals = new int[DATType.values().length];
        // a constant missing at runtime is skipped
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
