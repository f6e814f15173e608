/*
 * Lookup table giving LDat, EDat and AKADat the case numbers 1, 2 and 3 by ordinal.
 */
package app.auth;

import com.valsaro.datsdk.dat.model.DATType;

/* Maps DATType ordinals to the case indices of a switch over DATType. */
public abstract class DatTypeOrdinalMap {
    public static final int[] $SwitchMap$com$tmobile$datsdk$dat$model$DATType;

    static {
        // Sized to the current constant count; each guarded assignment leaves a slot 0 if its
        // constant is absent at run time instead of failing class initialisation.
        int[] ordinals = new int[DATType.values().length];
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
