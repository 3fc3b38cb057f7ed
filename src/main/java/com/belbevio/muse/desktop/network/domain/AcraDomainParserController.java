package com.belbevio.muse.desktop.network.domain;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ContextHelper;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;

import java.io.File;

public class AcraDomainParserController {

    /**
     * Starts as a default result with isSuccess false, so a call made before any file exists
     * leaves the base URL unchanged.
     */
    private DomainParseResult connDomainResult = new DomainParseResult();
    private final JsonParser gson = new JsonParser();


    private AcraDomainParserController() {
    }

    public static AcraDomainParserController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void handleCheckConnDomain() {
        readDomainParseResult();
        if (connDomainResult.isSuccess) {
            AppConfig2.httpsBaseUrl = "https://" + connDomainResult.domain;
            Logger2.info("AcraDomainParserController handleCheckConnDomain: %s", AppConfig2.httpsBaseUrl);
        } else {
            Logger2.info("AcraDomainParserController handleCheckConnDomain: connDomainResult is not success");
        }

    }

    private void readDomainParseResult() {
        // The path is getFilesDir() followed by "/muse/dp/" and ".dp_result.txt", so the file is
        // hidden inside the muse/dp folder.
        String dir = ContextHelper.getContext().getFilesDir() + DomainParseResult.DP_RESULT_DIR + DomainParseResult.DP_RESULT_FILE;
        Logger2.info("AcraDomainParserController init: %s", dir);
        File file = new File(dir);
        if (!file.exists()) {
            Logger2.info("AcraDomainParserController init: file not exists");
            return;
        }
        String s = FileUtils2.readFile(file);
        Logger2.info("AcraDomainParserController init: %s", s);
        try {
            connDomainResult = gson.fromJson(s, DomainParseResult.class);
            // A null parse is replaced, so getConnDomainResult never hands out null after a read.
            if (connDomainResult == null) {
                connDomainResult = new DomainParseResult();
            }
        } catch (Exception e) {
            Logger2.error("AcraDomainParserController init: %s", e.getMessage());
            connDomainResult = new DomainParseResult();
        }
    }

    public DomainParseResult getConnDomainResult() {
        return connDomainResult;
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final AcraDomainParserController INSTANCE = new AcraDomainParserController();
    }
}
