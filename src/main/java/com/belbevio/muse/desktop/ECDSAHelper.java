/*
 * Loads an EC private key from PEM bytes and makes SHA256withECDSA signatures with it, both
 * through the BouncyCastle provider. A caller loads the key with loadPrivateKey and passes it to
 * sign, which signs the bytes decoded from a Base64 string and returns the signature
 * Base64-encoded without line breaks. Both methods log and return null for null input or a failure
 * inside their try blocks.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.util.io.pem.PemReader;

public class ECDSAHelper {

    /**
     * 从字节数组加载私钥
     * @param context
     * @param keyData 私钥的字节数组
     * @return 私钥对象，加载失败时返回null
     */
    public static PrivateKey loadPrivateKey(Context context, byte[] keyData) {
        if (keyData == null || keyData.length == 0) {
            Logger2.error("ECDSAHelper keyData null!");
            return null;
        }

        java.security.Provider provider = new BouncyCastleProvider();
        // Security.addProvider returns -1 and adds nothing if a provider with the same name is
        // already installed, so repeated calls do not stack copies.
        Security.addProvider(provider);
        ByteArrayInputStream ins = new ByteArrayInputStream(keyData);
        Reader fRd = new InputStreamReader(ins);
        PemReader pemReader = new PemReader(fRd);
        PEMParser pemParser = new PEMParser(pemReader);
        try {
            // The PEM must hold a key pair; any other object makes the cast throw, which lands in
            // the catch and yields null.
            PEMKeyPair ukp = (PEMKeyPair) pemParser.readObject();
            KeyPair kp;
            // From Android API 31 the provider instance is passed directly; older versions look it
            // up by the name "BC", which the addProvider call above registered.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                kp = new JcaPEMKeyConverter()
                        .setProvider(new BouncyCastleProvider()).getKeyPair(ukp);
            } else {
                kp = new JcaPEMKeyConverter()
                        .setProvider("BC").getKeyPair(ukp);
            }
            return kp.getPrivate();
        } catch (Exception e) {
            Logger2.error(e, "ECDSAHelper getKey error!");
            try {
                pemParser.close();
            } catch (Exception e1) {
                Logger2.error(e1, "ECDSAHelper getKey close error!");
            }
            return null;
        }
    }

    /*
    * 签名
    * */
    public static String sign(PrivateKey prk,String data){
        if (prk == null) {
            Logger2.error("ECDSAHelper key is null");
            return null;
        }

        if (data == null) {
            Logger2.error("ECDSAHelper data is null");
            return null;
        }

        // data is Base64 text, so the signed bytes are its decoded form. This decode sits outside
        // the try, so malformed Base64 throws to the caller instead of returning null.
        byte[] b = Base64.decode(data, Base64.NO_WRAP);
        String s = null;
        try {
            Signature ec = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                ec = Signature.getInstance("SHA256withECDSA", new BouncyCastleProvider());
            } else {
                ec = Signature.getInstance("SHA256withECDSA", "BC");
            }
            ec.initSign(prk);
            ec.update(b);
            s = Base64.encodeToString(ec.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error(e, "ECDSAHelper sign error.");
        }
        return s;
    }
}
