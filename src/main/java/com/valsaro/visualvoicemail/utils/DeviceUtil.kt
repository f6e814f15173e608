/*
 * Builds a user-agent string that describes the app build, the device, its SIM and eSIM state, and
 * the app's signing certificates. All state lives in the companion object, which gets a Context,
 * SubscriptionManager and EuiccManager from Koin, so Koin must be started before any member is
 * read. Each read of userAgent calls getSIMType, hasESim and getCerts. getCerts caches its label
 * in certs after the first call, so signing data is read from PackageManager once per process.
 */
package com.valsaro.visualvoicemail.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.core.content.ContextCompat
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigInteger
import java.security.cert.CertificateException

class DeviceUtil {

    companion object : KoinComponent {
        const val APP_NAME = "Visual Voicemail"
        private const val METRO_SHA1_CERT_SERIAL = "1364409650"
        private const val METRO_SHA2_CERT_SERIAL = "1611643017"
        private const val VVM_SHA1_CERT_SERIAL = "1231170960"
        private const val VVM_SHA2_CERT_SERIAL = "1307688773"
        /**
         * Matches the string getCerts builds when certificates with these two serials come in this
         * order, e.g. "1231170960|1307688773" becomes MAGENTA-DUAL; the reverse order does not
         * match.
         */
        private const val VVM_DUAL_CERT_SERIAL = "$VVM_SHA1_CERT_SERIAL|$VVM_SHA2_CERT_SERIAL"
        private const val UNSIGNED_CERT_SERIAL = "1339084635"
        private const val MVNO_SHA2_CERT_SERIAL = "959864807"
        private val context : Context by inject()
        private val subscriptionManager : SubscriptionManager by inject()
        private val em : EuiccManager by inject()

        /**
         * Returns the input unchanged when no constant matches, so unknown signers still show up
         * as their raw serials.
         */
        private fun getCertString(serialNumber: String): String {
            return when (serialNumber) {
                METRO_SHA1_CERT_SERIAL -> "METRO-SHA1"
                METRO_SHA2_CERT_SERIAL -> "METRO-SHA2"
                VVM_SHA1_CERT_SERIAL -> "MAGENTA-SHA1"
                VVM_SHA2_CERT_SERIAL -> "MAGENTA-SHA2"
                VVM_DUAL_CERT_SERIAL -> "MAGENTA-DUAL"
                UNSIGNED_CERT_SERIAL -> "UNSIGNED"
                MVNO_SHA2_CERT_SERIAL -> "MVNO-SHA2"
                else -> serialNumber
            }
        }

        /**
         * Cached result of getCerts; null until the first call.
         */
        private var certs: String? = null

        /**
         * Only API 28 and up query the default subscription; older releases always report pSIM.
         * Without READ_PHONE_STATE, or with no active subscription info for the default id, the
         * result is UNKNOWN.
         */
        private fun getSIMType() = when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.P..Int.MAX_VALUE -> {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val subscriptionInfo = subscriptionManager.getActiveSubscriptionInfo(SubscriptionManager.getDefaultSubscriptionId())
                    Timber.tag("DeviceUtil").d("subscriptionId: ${subscriptionInfo?.subscriptionId}, isEmbedded: ${subscriptionInfo?.isEmbedded}")
                    when (subscriptionInfo?.isEmbedded) {
                        true -> "eSIM"
                        false -> "pSIM"
                        null -> "UNKNOWN"
                    }
                } else {
                    "UNKNOWN"
                }
            }
            else -> "pSIM"
        }

        /**
         * Recomputed on every read and empty when the flavor check matches; otherwise the ten
         * arguments fill the ten placeholders in order, e.g. "Visual Voicemail 10.7.0.784475
         * com.valsaro.vvm.application <maker> <model> android 34 SIM-type:eSIM eSIM:true
         * certs:<label>".
         */
        val userAgent: String
            get() {
                return if(Constants.SES_MOCK_FLAVORS.contains("tmobile")) ""
                else String.format(USER_AGENT_HEADER_FORMAT,
                    APP_NAME, "10.7.0.784475",
                    "com.valsaro.vvm.application",
                    Build.MANUFACTURER, Build.MODEL, "android",
                    Build.VERSION.SDK_INT, getSIMType(), hasESim(), getCerts()
                )
            }

        /**
         * Parses each signing certificate as X.509, joins the serials with | in array order and
         * maps the result through getCertString. Android 13 and up read the signing certificate
         * history; older releases use the deprecated signatures field. A certificate that fails to
         * parse is logged and left out of the label.
         */
        fun getCerts(): String {
            if (certs != null) return certs as String
            val packageManager = context.packageManager
            val signatureSet = mutableListOf<String>()
            val certificateList: Array<Signature>
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                certificateList =
                    packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                    ).signingInfo.signingCertificateHistory
            } else {
                certificateList =
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures
            }
            for(signature in certificateList) {
                try {
                    val bytes = signature.toByteArray()
                    val inputStream = java.io.ByteArrayInputStream(bytes)
                    val certificateFactory = java.security.cert.CertificateFactory.getInstance("X509")
                    val certInfo = certificateFactory.generateCertificate(inputStream) as java.security.cert.X509Certificate
                    // Normalized through a long so it matches the known serial constants
                    certInfo.serialNumber?.let {
                        val serialNumber = BigInteger.valueOf(it.toLong()).toString()
                        signatureSet += serialNumber
                    }
                } catch (e: CertificateException) {
                    Timber.tag("DeviceUtil").e(e)
                }
            }
            certs = getCertString(signatureSet.joinToString(separator = "|"))
            Timber.tag("DeviceUtil").d("getCerts() $certs")
            return certs as String
        }

        /**
         * Ten placeholders matching the ten arguments in userAgent; adding a field means changing
         * both.
         */
        private const val USER_AGENT_HEADER_FORMAT =
            "%s %s %s %s %s %s %s SIM-type:%s eSIM:%s certs:%s"

        /**
         * EuiccManager.isEnabled is only queried from API 28, so older releases return false.
         */
        fun hasESim(): Boolean {
            return when (Build.VERSION.SDK_INT) {
                in Build.VERSION_CODES.P..Int.MAX_VALUE -> em.isEnabled
                else -> false
            }
        }
    }
}
