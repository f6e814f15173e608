package com.valsaro.vvm.application.brands;

import java.util.ArrayList;
import java.util.List;

/**
 * A carrier brand the app serves, named by the SIM group identifiers (GID1, hex) that belong to
 * it.
 */
public class BrandInfo {

    private final List<String> gids;

    public BrandInfo(List<String> gids) {
        this.gids = new ArrayList<>(gids);
    }

    public List<String> getGids() {
        return gids;
    }
}
