/*
 * Drives a native pinyin engine for several clients that share one process-wide instance. init
 * loads the native libraries, installs the dictionary from assets if needed, and loads it. Each
 * input operation first records the caller's key in currentKey, then calls the engine. The
 * engine's candidates and current pinyin are then pushed to the callback registered under that
 * key. When the current pinyin holds no letters, the composition is treated as finished: the full
 * text is reported through onInputFinish and the engine data is cleared.
 */
package com.belbevio.keyboard.recognize.pinyin;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.input.pinyin.PinyinApi;
import com.belbevio.muse.desktop.AssetHelper;
import com.belbevio.muse.desktop.Constants;
import com.belbevio.muse.desktop.IPinyinCallback;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ZipExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinyinHelper {

    /**
     * Created on first use with whichever context arrives first; later contexts are ignored.
     */
    private static PinyinHelper instance;
    private Context context;
    private boolean initialized = false;

    private HashMap<String, IPinyinCallback> callbacks = new HashMap<>();
    /**
     * Names the callback that every notify method uses; it is overwritten by each input call, so
     * notifications go to the client that made the latest call.
     */
    private String currentKey = "";

    private PinyinHelper(Context context) {
        this.context = context;
    }

    public static PinyinHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinHelper(context);
        }
        return instance;
    }

    public void init() {
        Logger2.info("PYHelper init.");
        if (initialized) {
            return;
        }
        // The flag is set right after the libraries load and before the dictionary checks, so a
        // later init call returns early even if the dictionary path failed below.
        System.loadLibrary("hhcModules");
        System.loadLibrary("hhcthundersystem");
        System.loadLibrary("pinyin");
        initialized = true;

        // The trailing separator is part of the path handed to the engine, converted to GBK bytes.
        String dicPath = PinyinUtils.getDicDir().getAbsolutePath() + File.separator;
        Logger2.info("PYHelper dicPath: %s", dicPath);
        byte[] buffer = PinyinUtils.pathToGbkBytes(dicPath);
        if (buffer == null || buffer.length == 0) {
            Logger2.error("PYHelper dic path null");
            return;
        }
        if (PinyinUtils.isDicInstalled()) {
            PinyinApi.setDicPath(buffer);
        } else {
            // On a missing dictionary, it is copied and unpacked, then checked again; if it is
            // still missing, setDicPath is skipped but loadDic still runs.
            copyDictionary();
            if (PinyinUtils.isDicInstalled()) {
                PinyinApi.setDicPath(buffer);
            }
        }

        Logger2.info("PYHelper loadDic.");
        PinyinApi.loadDic(0);
        Logger2.info("PYHelper init finish.");
    }

    public void registerCallback(String key, IPinyinCallback callback) {
        callbacks.put(key, callback);
    }

    public void unregisterCallback(String key) {
        callbacks.remove(key);
    }

    public void addKey(String key, String input) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(input)) {
            Logger2.error("PYHelper addKey empty.");
            return;
        }
        // Input is lowercased before it reaches the engine; empty or null input is logged and
        // dropped.
        String pyCode = input.toLowerCase();
        Logger2.info("PYHelper addKey: %s", pyCode);

        currentKey = key;
        fetchCandidates(pyCode);
        // This runs after fetchCandidates, which may already have reported a finish and cleared
        // the engine; the pinyin read here is then whatever the engine holds after clearing.
        notifyInput( getCurrentPinyin() );
    }

    public void deleteKey(String key) {
        if (!initialized) {
            return;
        }
        currentKey = key;
        // The engine fills up to five candidate buffers of 128 bytes each; info[0] and info[1]
        // come back as the current page and the maximum, per the log.
        byte[][] candidates = new byte[5][128];
        int[] info = new int[2];
        int count = PinyinApi.deletePinyin(candidates, info);
        Logger2.info("PYHelper deleteKey currentPage: %s, max: %s, total: %s",
                info[0], info[1], count);
        String currentPinyin = getCurrentPinyin();
        Logger2.info("PYHelper delete current pinyin: %s", currentPinyin);
        notifyCandidates(PinyinUtils.bytesToStringList(candidates, count));
        if (PinyinUtils.hasNoLetters(currentPinyin)) {
            notifyFinish();
        } else {
            notifyInput(currentPinyin);
        }
    }

    public void selectCandidate(String key, int index) {
        if (!initialized) {
            return;
        }
        Logger2.info("PYHelper selectCandidate: %s", index);
        currentKey = key;

        // The engine takes a selection as its decimal text, so index 2 is sent as "2".
        fetchCandidates(String.valueOf(index));
        String currentPinyin = getCurrentPinyin();
        Logger2.info("PYHelper select current pinyin: %s", currentPinyin);
        if (!PinyinUtils.hasNoLetters(currentPinyin)) {
            notifyInput(currentPinyin);
        } else {
            notifyFinish();
        }
    }

    public void nextPage(String key) {
        if (!initialized) {
            return;
        }
        Logger2.info("PYHelper nextPage");
        currentKey = key;
        // "=" and "-" are the engine inputs for the next and the previous candidate page.
        fetchCandidates("=");
    }

    public void prevPage(String key) {
        if (!initialized) {
            return;
        }
        Logger2.info("PYHelper prevPage");
        currentKey = key;
        fetchCandidates("-");
    }

    public void clear() {
        if (!initialized) {
            return;
        }
        Logger2.info("PYHelper clear.");
        PinyinApi.clearData();
    }

    private void copyDictionary() {
        File extDic = new File(Environment.getExternalStorageDirectory(), Constants.DIC_ZIP_PATH);
        extDic.getParentFile().mkdirs();
        String sourcePath = Constants.DIC_ASSET_NAME;
        String targetPath = extDic.getPath();
        boolean result = AssetHelper.copyAsset(context.getResources().getAssets(), sourcePath, targetPath);
        Logger2.info("PYHelper copyDic result: %s", result);

        File dicDir = PinyinUtils.getDicDir();
        try {
            ZipExtractor.unzip(targetPath, dicDir.getPath());
        } catch (Exception e) {
            Logger2.error(e, "PYHelper unzip error.");
        }
    }

    /**
     * Returns true when the engine gave no candidates, which sends an empty list, or when the
     * pinyin has no letters left, which reports a finish first. Otherwise it returns false after
     * sending the candidates.
     */
    private boolean fetchCandidates(String key) {
        Logger2.info("PYHelper getPinyinData: %s", key);
        byte[] input = PinyinUtils.stringToGbkBytes(String.valueOf(key));
        byte[][] candidates = new byte[5][128];
        int[] info = new int[2];
        int count = PinyinApi.getPinyinData(input, candidates, info);
        Logger2.info("PYHelper selectCandidate currentPage: %s, max: %s, total: %s",
                info[0], info[1], count);
        String currentPinyin = getCurrentPinyin();
        Logger2.info("PYHelper get current pinyin: %s", currentPinyin);
        if ( count == 0 ) {
            notifyCandidates( new ArrayList<>() );
            return true;
        } else if (PinyinUtils.hasNoLetters(currentPinyin)) {
            Logger2.info("PYHelper get final pinyin: %s", currentPinyin);
            notifyFinish();
            // The candidates were read before notifyFinish cleared the engine, so this list still
            // reflects the finished input.
            notifyCandidates(PinyinUtils.bytesToStringList(candidates, count));
            return true;
        } else {
            notifyCandidates(PinyinUtils.bytesToStringList(candidates, count));
            return false;
        }
    }

    private String getCurrentPinyin() {
        // A 256-byte buffer is used for the running pinyin shown during input;
        // getCurrentPinyinLong reads into 301 bytes and is used only for the finish text.
        byte[] buffer = new byte[256];
        PinyinApi.getCurrentPinyin(buffer);
        String currentPinyin = PinyinUtils.bytesToGbkString(buffer);
        // Normalises a null or empty engine result to "", so callers and hasNoLetters always get a
        // non-null string.
        if (TextUtils.isEmpty(currentPinyin)) {
            currentPinyin = "";
        }
        return currentPinyin;
    }

    private String getCurrentPinyinLong() {
        byte[] buffer = new byte[301];
        PinyinApi.getCurrentPinyin(buffer);
        String currentPinyin = PinyinUtils.bytesToGbkString(buffer);
        if (TextUtils.isEmpty(currentPinyin)) {
            currentPinyin = "";
        }
        return currentPinyin;
    }

    private void notifyCandidates(List<String> candidates) {
        Logger2.info("PYHelper onCandidateChange: %s",
                new JsonParser().toJson(candidates));
        // A missing callback for currentKey silently drops the notification; exceptions thrown by
        // a callback are caught and logged so the engine flow continues.
        IPinyinCallback callback = callbacks.get(currentKey);
        if (callback != null) {
            try {
                callback.onCandidateChange(candidates);
            } catch (Exception e) {
                Logger2.info(e);
            }
        }
    }

    private void notifyInput(String input) {
        Logger2.info("PYHelper onInputChange: %s", input);
        IPinyinCallback callback = callbacks.get(currentKey);
        if (callback != null) {
            try {
                callback.onInputChange(input);
            } catch (Exception e) {
                Logger2.info(e);
            }
        }
    }

    private void notifyFinish() {
        String currentPinyin = getCurrentPinyinLong();
        Logger2.info("PYHelper onInputFinish: %s", currentPinyin);
        IPinyinCallback callback = callbacks.get(currentKey);
        if (callback != null) {
            try {
                callback.onInputFinish(currentPinyin);
            } catch (Exception e) {
                Logger2.info(e);
            }
        }
        // Resets the engine after the finished text is delivered, so the next addKey starts a new
        // composition.
        clear();
    }
}
