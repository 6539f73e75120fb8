// Small working replacement for the pay SDK's RSA signer (not served by any registry).
package com.android.huawei.pay.util;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class Rsa {
    /**
     * SHA256withRSA signature of content with a Base64 PKCS#8 private key, in Base64; null when the
     * key can't be read, since callers append the result unchecked.
     */
    public static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            Log.e("Rsa", "can't sign with this key", e);
            return null;
        }
    }
}
