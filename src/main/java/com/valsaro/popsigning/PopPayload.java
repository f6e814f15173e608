/*
 * Bundles the signed header names, the hash of their values and the token TTL as the payload that
 * PopRequestSigner hands to DatPop. It also offers RSA signing and verification over UTF-8 text.
 */
package com.valsaro.popsigning;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public final class PopPayload {

    public final String signedHeaders;
    public final String hash;
    public final long popTokenTtl;

    public PopPayload(String signedHeaders, long popTokenTtl, String hash) {
        this.signedHeaders = signedHeaders;
        this.hash = hash;
        this.popTokenTtl = popTokenTtl;
    }

    public static byte[] sign(String text, PrivateKey privateKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        char[] HEX_CHARS = DhKeyUtils.HEX_CHARS;

        // A fresh Signature is made on each call, since Signature objects keep state between
        // initSign, update and sign.
        Signature instance = Signature.getInstance("SHA256withRSA");
        instance.initSign(privateKey);
        Charset utf8 = StandardCharsets.UTF_8;

        byte[] data = text.getBytes(utf8);

        instance.update(data);
        byte[] signBytes = instance.sign();
        return signBytes;
    }

    public static boolean verify(String text, byte[] signedText) throws Exception {
        Signature instance = Signature.getInstance("SHA256withRSA");
        // Verification uses the device public key, so only signatures made with the matching
        // device private key return true; other signatures or altered text give false.
        PublicKey devicePublicKey = RsaKeyPairHelper.INSTANCE.getDevicePublicKey();
        AsdkLog.d(" verify: Public RSA signing key=\n ".concat(DhKeyUtils.toPem(devicePublicKey)));
        instance.initVerify(devicePublicKey);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        instance.update(data);
        return instance.verify(signedText);
    }
}
