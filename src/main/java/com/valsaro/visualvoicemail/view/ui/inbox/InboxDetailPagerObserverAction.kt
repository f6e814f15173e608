/*
 * Picks a navigation target when invoked, passing the Long it receives as the first argument of
 * the translate-language direction. The prepaid flag is checked first, so a user who is both
 * prepaid and premium goes to the prepaid upgrade dialog. A user with neither flag goes to the
 * account main screen.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.fragment.findNavController

import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.inbox.TranscribeOrTranslate

import kotlin.jvm.internal.Lambda

class InboxDetailPagerObserverAction(
    private val isPrepaidUser: Boolean,
    private val fragment: InboxDetailPagerFragment,
    private val isPremiumUser: Boolean,
    ) : (Long) -> Unit,
    Lambda<Unit>(1) {

    override fun invoke(it: Long) {
        when {
            isPrepaidUser -> {
                fragment.findNavController().navigate(R.id.prepaidUpgradeDialogFragment)
            }
            isPremiumUser -> {
                fragment.findNavController().navigate(
                    InboxDetailPagerFragmentDirections.actionInboxDetailPagerFragmentToTranslateLanguageFragment(
                        it,
                        TranscribeOrTranslate.Translate.value
                    )
                )
            }
            else -> {
                fragment.findNavController()
                    .navigate(R.id.accountMainFragment)
            }
        }
    }

}
