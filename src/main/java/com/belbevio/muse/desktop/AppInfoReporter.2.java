package com.belbevio.muse.desktop;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class AppInfoReporter {
    private Context context;
    private AppHelper appsHelper;
    private DeviceRepository deviceProvider;
    // Full path of the file that lists the installed apps
    private String filePath;

    /**
     * Builds the path of apps.txt inside the op directory.
     */
    private void initFilePath() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getOpDirectoryPath());
        stringBuilder.append(File.separator);
        stringBuilder.append("apps.txt");
        filePath = stringBuilder.toString();
    }

    /**
     * Returns the file's lines, each ending in a newline, or an empty string when the file does
     * not exist. Call initFilePath first.
     */
    private String readAppsFile() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File file = new File(filePath);
            String line;
            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            // A failed read is only logged, so the caller gets whatever lines were read before the
            // error.
            Logger2.error(e, "读取本机已安装应用文件失败");
        }
        return stringBuilder.toString();
    }
}
