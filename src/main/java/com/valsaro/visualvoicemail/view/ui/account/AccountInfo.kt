/*
 * Fetches the account's features through the repository, logs the outcome and saves the user
 * status as a string in prefs. It can also ask the repository to add a free subscription feature.
 * Both are suspend calls on a singleton whose dependencies come from Koin on first use, so the
 * Koin graph must be ready before either runs.
 */
package com.valsaro.visualvoicemail.view.ui.account

import android.content.Context
import com.valsaro.visualvoicemail.account.model.AddFeatureRequest
import com.valsaro.visualvoicemail.account.model.GetFeatureByIdResponse
import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.MyAccountRepository
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AccountInfo : KoinComponent {
    /**
     * Each dependency is resolved lazily on first access, with synchronized initialization so
     * concurrent first callers share one instance.
     */
    private val prefs: Prefs by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val repository: MyAccountRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val appContext: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var accountFeature: UserStatus = UserStatus()

    suspend fun fetchAccount(): Boolean {
        var success = false
        val result = repository.getAccountFeatures()
        // Built with a template, so a null message becomes the text "null" in the logs.
        val message = "${result.message}"

        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                (result.data as? GetFeatureByIdResponse)?.let { featuresByIdResponse ->
                    Timber.tag("AccountManager").d(
                        "doRetrieveAccountStatus response AccountInfo", Jargs.type(
                            "featuresByIdResponse", featuresByIdResponse
                        ), Jargs.string("response", message)
                    )
                    // A null userStatus writes nothing and leaves success false despite a SUCCESS
                    // status. Data of another type does the same.
                    featuresByIdResponse.userStatus?.let { accountStatus ->
                        prefs.setUserAccountStatus(accountStatus.toString())
                        success = true
                    }
                }
            }

            ApiResult.Status.ERROR -> {
                Timber.tag("AccountManager")
                    .e("doRetrieveAccountStatus error AccountInfo", Jargs.string("errorMessage", message))
                success = false
            }

            ApiResult.Status.NoNetworkConnection -> {
                Timber.tag("AccountManager")
                    .e("doRetrieveAccountStatus No Internet Connection", Jargs.string("errorMessage", message))
                success = false
            }

            else -> {}
        }
        // True only when a status was actually saved to prefs. Any status not matched above falls
        // through the empty else branch and also yields false.
        return success
    }

    /**
     * The result is ignored, and any exception is logged and swallowed, so callers cannot tell
     * whether the feature was added.
     */
    suspend fun updateInfo() {
        try {
            repository.addFeatureToAccount(AddFeatureRequest.SubscriptionType.FREE)
        } catch (e: Exception) {
            Timber.tag("MyAccountRepository")
                .e("Error found while adding features", Jargs.exception("Exception", e))
        }
    }

}
