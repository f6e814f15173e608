/*
 * Classifies the certificate the app is signed with. It takes the first certificate from the
 * package manager, hashes it with SHA-1, formats the digest as colon-separated uppercase hex and
 * looks that string up in a fixed table of known fingerprints. The label is computed once through
 * the lazy keyVersion and then reused. Missing data or any exception yields UNKNOWN instead of
 * propagating.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object SignatureHashUtil : KoinComponent {
    /**
     * Resolved from Koin on first use, so Koin must be started before keyVersion is first read.
     */
    private val context: Context by inject()

    private const val TAG = "SignatureHashUtil"

    private const val MSD = "MSD"
    private const val MVNO = "MVNO"
    private const val MVNO_FINGERPRINT = "9D:3B:05:7C:F2:B4:50:FB:C0:E7:DC:AC:F2:67:E8:01:4C:7B:72:BE"
    private const val METRO = "METRO"
    private const val METRO_FINGERPRINT = "40:65:DA:76:93:F1:80:8B:E8:35:82:52:37:C0:B9:A3:87:FA:AD:2E"
    private const val VM_DEBUG = "VM_DEBUG"
    private const val VVM_DEBUG_FINGERPRINT = "FC:86:5C:E9:9F:AC:A4:E6:A8:54:5A:7E:63:B5:3F:56:61:69:22:9D"

    private const val SHA1 = "SHA1"
    private const val MAGENTA_MSD_FINGERPRINT = "05:B9:F3:33:61:D8:51:0F:4C:49:23:BB:5D:52:8B:1E:64:D1:00:24"
    private const val MAGENTA_SHA1_FINGERPRINT = "6D:06:E0:9B:DC:E3:71:68:26:D9:0B:E5:BD:1D:C3:E6:69:94:00:24"

    private const val UNKNOWN = "UNKNOWN"

    private val fingerprintMap = mapOf(
        MAGENTA_MSD_FINGERPRINT to MSD,
        MAGENTA_SHA1_FINGERPRINT to SHA1,
        METRO_FINGERPRINT to METRO,
        MVNO_FINGERPRINT to MVNO,
        VVM_DEBUG_FINGERPRINT to VM_DEBUG,
    )

    private fun getFingerprint(): String {
        val sb = StringBuilder()

        try {
            // SDK 33 and later read the signing-certificate history, while older releases use the
            // signatures array; a null at any !! throws NullPointerException, which is caught
            // below and gives UNKNOWN.
            val packageSignatures = if (Build.VERSION.SDK_INT >= 33) {
                val packageInfo: PackageInfo =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                packageInfo.signingInfo!!.signingCertificateHistory!!
            } else {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!!
            }
            Timber.tag(TAG).d("getFingerprint() info.signatures size: ${packageSignatures.size}")

            if (packageSignatures.isNotEmpty()) {
                val signature = packageSignatures[0]
                // "SHA" names SHA-1 in the Java providers, giving a 20-byte digest and so 20 hex
                // pairs, the same shape as the table keys.
                val digest = MessageDigest.getInstance("SHA")
                digest.update(signature.toByteArray())

                val fingerprint = digest.digest()
                for (i in fingerprint.indices) {
                    if (i != 0) {
                        sb.append(":")
                    }

                    val b = fingerprint[i]
                    // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes "ff"
                    // and not a negative hex string; byte 10 gives "a", which is padded to "0A"
                    // below.
                    val bi = b.toInt() and 0xff
                    var hex = Integer.toHexString(bi)

                    if (hex.length == 1) {
                        sb.append("0")
                    }
                    hex = hex.uppercase(Locale.ROOT)
                    sb.append(hex)
                }

                // Retrieve signature type using fingerprint hash
                return fingerprintMap[sb.toString()] ?: UNKNOWN
            }
        } catch (exception: NoSuchAlgorithmException) {
            Timber.tag(TAG).e(exception, "getFingerprint()")
        } catch (exception: Exception) {
            Timber.tag(TAG).e(exception, "getFingerprint()")
        }

        return UNKNOWN
    }

    /**
     * Computed on first access and cached, so later reads never query the package manager again.
     */
    val keyVersion by lazy { getFingerprint() }
}
