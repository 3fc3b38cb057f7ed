package com.belbevio.mi.wakeup;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.WakeUpListener;
import com.belbevio.muse.desktop.ECDSAHelper;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.ZipExtractor;
import com.belbevio.muse.desktop.AssetHelper;
import com.belbevio.muse.desktop.Logger2;

import java.io.File;

/**
 * Singleton around the native wake-up engine. Incoming audio is cut into fixed-size frames before
 * detection.
 */
public class WakeUpHelper {
    private static WakeUpHelper instance = null;

    private Context context;
    private WakeUpListener listener;
    private boolean initialized = false;

    private int bufferPos = 0;
    /**
     * Frame size for the native detector: 160 * 2 = 320 bytes. detect is always given the whole
     * buffer array.
     */
    private int bufferSize = 160 * 2;
    private byte[] buffer = new byte[bufferSize];

    private WakeUpHelper(Context context) { this.context = context; }
    /**
     * The first caller's Context is kept. Later calls return the same instance, whatever context
     * they pass.
     */
    public static WakeUpHelper getInstance(Context context) {
        if (instance == null) instance = new WakeUpHelper(context);
        return instance;
    }

    /**
     * The model is copied out of the assets only when the extracted model path is missing. If the
     * copy fails, initialized stays false and detect refuses to run.
     */
    public void init() {
        String modelPath = WakeUpFiles.getModelPath(context);
        if (!WakeUpFiles.fileExists(modelPath)) {
            modelPath = copyModel();
            if (TextUtils.isEmpty(modelPath)) {
                Logger2.error("WakeUpHelper copy model error.");
                return;
            }
        }

        Logger2.info("WakeUpHelper init: %s", modelPath);
        // initialized is set before initNative runs.
        initialized = true;
        initNative(modelPath);
    }

    public void setListener(WakeUpListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when init has not succeeded. Any exception from the native call is swallowed
     * and reported as false.
     */
    public boolean detect(byte[] data) {
        if (!initialized) {
            Logger2.error("WakeUpHelper Mi SDK not init!");
            return false;
        }

        boolean result = false;
        try {
            result = isWakeUpNative(data);
        } catch (Exception ignore) { }
        return result;
    }

    /**
     * Returns an ECDSA signature over the Base64 encoding of key, made with the key from
     * loadPrivateKey.
     */
    public static String decryptString(Context ctx, String key) {
        return ECDSAHelper.sign(ECDSAHelper.loadPrivateKey(ctx, loadPrivateKey(ctx)), WakeUpFiles.encodeBase64(key));
    }

    /**
     * Copies the model archive from the assets into the files dir and extracts it.
     */
    private String copyModel() {
        // Any existing model dir is removed first, so files from an earlier extraction cannot mix
        // with the new ones.
        File model = WakeUpFiles.getModelDir(context);
        if (model.exists())
            FileUtils2.delete(model);
        model.mkdirs();
        String modelZip = model.getPath() + File.separator + "model.zip";
        if (!AssetHelper.copyAsset(context, "mi/model.zip", modelZip))
            return "";

        try {
            ZipExtractor.extract(modelZip, model.getPath());
        } catch (Exception e) {
            Logger2.error(e, "WakeUp copyModel unzip error.");
            return "";
        }
        // The archive is deleted only after a successful extract. The returned path equals
        // getModelPath.
        FileUtils2.delete(new File(modelZip));
        return model.getPath() + "/model";
    }

    /**
     * The two asset blobs are combined natively into zip bytes, and the PEM entry is read from
     * them. Returns null if that entry is absent.
     */
    private static byte[] loadPrivateKey(Context context) {
        byte[] key0 = AssetHelper.readAsset(context, "mi/keys/mikey0.zip");
        byte[] key2 = AssetHelper.readAsset(context, "mi/keys/mikey2.zip");
        byte[] pem = getKeyDataNative(key0, key2);
        return ZipHelper.readZipEntry(pem, "secp256k1-privatekey.pem");
    }

    /**
     * Collects the audio into fixed-size frames and runs wake-up detection on each full frame.
     */
    public void feedAudio(byte[] data) {
        // data.length - rest is the next unread index. Example: with bufferPos 300 and 50 new
        // bytes, 20 bytes complete the frame and 30 start the next one.
        int rest = data.length;
        while (rest > 0) {
            if (rest >= bufferSize - bufferPos) {
                int len = bufferSize - bufferPos;
                System.arraycopy(data, data.length - rest, buffer, bufferPos, len);

                // The listener fires once per full frame that detects. A partial frame waits for
                // the next call.
                if (detect(buffer)) {
                    if (null != listener) listener.onWakeUp();
                }
                bufferPos = 0;
                rest -= len;
            } else {
                System.arraycopy(data, data.length - rest, buffer, bufferPos, rest);
                bufferPos += rest;
                rest = 0;
            }
        }
    }

    static {
        // Both libraries load on first use of the class, before any native method can run.
        System.loadLibrary("miaiwakeup");
        System.loadLibrary("rice");
    }

    private static native void initNative(String path);
    private static native byte[] getKeyDataNative(byte[] key0, byte[] key2);
    private static native boolean isWakeUpNative(byte[] data);
}
