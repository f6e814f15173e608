/*
 * Describes a device operating system as a platform enum plus a free-form version string, both
 * Gson-mapped to snake_case keys. The nested enum keeps a lowercase wire value for each constant
 * and resolves it back through a lookup map built once when the enum class initializes.
 */
package com.valsaro.myaccount.events.pojos.shared;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class OsDetailEntity
{
    @SerializedName("os_platform")
    private OsPlatform osPlatform;

    @SerializedName("os_version")
    private String osVersion;

    public OsPlatform getOsPlatform() {
        return osPlatform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsPlatform(OsPlatform osPlatform) {
        this.osPlatform = osPlatform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public OsDetailEntity withOsPlatform(OsPlatform osPlatform) {
        this.osPlatform = osPlatform;
        return this;
    }

    public OsDetailEntity withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public enum OsPlatform {
        ANDROID("android"),
        IOS("ios"),
        WIN("win"),
        RIM("rim");

        /**
         * Filled in the static block because an enum constructor may not touch non-constant static
         * fields; by the time the block runs, every constant exists.
         */
        private static final Map<String, OsPlatform> constants = new HashMap<String, OsPlatform>();
        static {
            for (OsPlatform c: values()) {
                constants.put(c.value, c);
            }
        }
        private final String value;

        OsPlatform(String value) {
            this.value = value;
        }

        /**
         * Lookup is exact and case-sensitive: "ios" gives IOS, while "IOS" or null finds no entry
         * and throws IllegalArgumentException.
         */
        public static OsPlatform fromValue(String value) {
            OsPlatform constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
