/*
 * Enumerates the reporting flow categories, and each one carries a fixed string identifier in
 * flowType.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
enum class FlowTypes(val flowType: String) {
    BIO_PUSH_FLOW("bio_push"),
    AUTH_CODE_FLOW("auth_code"),
    SSO_AUTH_CODE_FLOW("sso_code"),
    UPDATE_PUSH_DB_FLOW("update_push_db"),
    NSE_EMAIL_FLOW("nse_email"),
    ACCESS_TOKEN_FLOW("access_token"),
    LOGOUT_ACTION_FLOW("logout"),
    USER_PROFILE_FLOW("user_profile"),
    FIRST_NAME_FLOW("first_name"),
    CONFIG_SERVICE_FLOW("config_service"),
    DAT_TOKEN_FLOW("dat_token"),
    NETWORK_AUTH_FLOW("network_auth_token"),
    /**
     * Unlike the snake_case identifiers, this one has capitals and a space, so any code that
     * matches the string must use it exactly.
     */
    SILENT_LOGIN_FLOW("Silent Login"),
    SET_BIO_ENABLED_FLOW("set_bio_enabled"),
    LINK_LINE_FLOW("link_line"),
    TEST_DEBUG_FLOW("test_debug"),
    GET_PENDING_NOTIFICATIONS_FLOW("get_pending_notifications");
}
