/*
 * Builds a signed device identity. Key data goes through the native XiaomiMind call, which returns
 * PEM text; Bouncy Castle parses that into a private key, and getSignString signs the Base64 form
 * of the device ID with it through ECDSAHelper. setKeyData, which the two- and three-argument
 * constructors also run, must succeed before signing, since privateKey stays null until a parse
 * works. The device ID is a prefix shared by the whole process, read from a file on external
 * storage, followed by a per-instance suffix.
 */
package com.pelmezo.miaimedia.security;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.util.io.pem.PemReader;
import com.belbevio.muse.desktop.ECDSAHelper;
import com.pelmezo.miaimedia.jni.XiaomiMind;
import com.belbevio.muse.desktop.FileUtils2;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;

public class MiWebVerifyInfo {
    public static final String TAG = "MiWebVerifyInfo";
    /**
     * Shared by all instances; it takes the file's text the first time that text is non-empty
     * after newlines are removed, and inited then stops any further appending.
     */
    private static String deviceIDPrefix = "";
    private PrivateKey privateKey = null;
    private byte[] keyData1;
    private byte[] keyData2;
    /**
     * Per-instance suffix placed after the prefix; it defaults to empty, so the ID can be the
     * prefix alone.
     */
    private String deviceID = "";
    static boolean inited;

    public MiWebVerifyInfo() {
    }

    /**
     * Reads the file on every call but appends to the prefix only once; e.g. a file holding
     * "SN123\n" with deviceID "A" gives "SN123A". If the file never yields text, only deviceID is
     * returned.
     */
    private String getDeviceID() {
        String externalSerialNumberPath = Environment.getExternalStorageDirectory() + "/" + "device";
        String snString = FileUtils2.readText(externalSerialNumberPath);
        if (!inited && !TextUtils.isEmpty(snString)) {
            // Removes every newline, not just the trailing one, then checks again, since a file of
            // only newlines ends up empty.
            snString = snString.replaceAll("\n", "");
            if (!TextUtils.isEmpty(snString)) {
                deviceIDPrefix += snString;
                inited = true;
            }
        }
        Log.d(TAG, "getDeviceID: deviceID:" + deviceIDPrefix + deviceID);
        return deviceIDPrefix + deviceID;
    }

    public MiWebVerifyInfo(byte[] keyData1, byte[] keyData2) {
        setKeyData(keyData1, keyData2);
    }

    public MiWebVerifyInfo(byte[] keyData1, byte[] keyData2, String deviceID) {
        this(keyData1, keyData2);
        this.deviceID = deviceID;
    }

    /**
     * Leaves privateKey as it was when a key half is missing, the native call returns null, or
     * parsing throws; the exception is only printed.
     */
    private void readDefaultKey() {
        if (keyData1 == null || keyData2 == null) {
            Log.e(TAG, "readDefaultKey: readDefaultKey error!");
            return;
        }
        byte[] defaultKeyData = XiaomiMind.getInstance().getDefaultKeyData(keyData1, keyData2);
        if (defaultKeyData == null) {
            Log.e(TAG, "readDefaultKey: error! getDefaultKeyData is null");
            return;
        }

        // Registers the provider that the converter below asks for by the name "BC"; addProvider
        // makes no change if that name is already installed.
        Security.addProvider(new BouncyCastleProvider());

        ByteArrayInputStream bais = new ByteArrayInputStream(defaultKeyData);
        PemReader pr = new PemReader(new InputStreamReader(bais));
        PEMParser pp = new PEMParser(pr);
        PEMKeyPair keyInfo;
        try {
            // Expects the PEM to hold a key pair; any other object makes the cast throw, and the
            // catch below handles it.
            keyInfo = (PEMKeyPair) pp.readObject();
            JcaPEMKeyConverter keyLoader = new JcaPEMKeyConverter();
            KeyPair kp = keyLoader.setProvider("BC").getKeyPair(keyInfo);
            privateKey = kp.getPrivate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes the parser whether or not parsing succeeded, which also closes the readers it
        // wraps.
        try {
            pp.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Encodes the ID's bytes in the platform default charset with no line breaks; returns null if
     * anything throws.
     */
    public String getBase64DeviceID() {
        try {
            return Base64.encodeToString(getDeviceID().getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses whatever key and device ID are set when it is called.
     */
    public String getSignString() {
        return ECDSAHelper.sign(privateKey, getBase64DeviceID());
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setKeyData(byte[] keyData1, byte[] keyData2) {
        this.keyData1 = keyData1;
        this.keyData2 = keyData2;
        // Rebuilds privateKey at once; if the new data fails to parse, the previous key is kept.
        readDefaultKey();
    }
}
