/*
 * Picks or creates the log file for the current day in the external-storage folder "/muse/log/"
 * plus the file prefix. Names are the prefix, a "yyyyMMddHHmmss" timestamp and ".log", and
 * parseCreateTime reads the time back from the name. openLogFile must run first, because it sets
 * the prefix, date format and year-start list that the other methods use. On each open it cuts the
 * folder to ten files when there are fifteen or more. It then deletes subfolders, deletes files
 * older than five days unless they were made near a year start, and reuses a same-day file under
 * 20 MB.
 */
package com.belbevio.muse.desktop;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogFileManager {
    /**
     * Default prefix, replaced with one that includes the MAC address in openLogFile.
     */
    private String filePrefix = "mad_";
    private List<Long> yearStartTimes;
    private SimpleDateFormat dateFormat;
    private File currentLogFile = null;

    LogFileManager() {
        yearStartTimes = new ArrayList<>();
    }

    /**
     * Returns a reusable same-day file if chooseLogFile found one; otherwise it creates a new file
     * named with the current time.
     */
    File openLogFile(String macAddress) {
        this.filePrefix = "mad_" + macAddress;
        this.dateFormat = createDateFormat();
        this.yearStartTimes = buildYearStartTimes();

        chooseLogFile();

        if (currentLogFile == null) {
            currentLogFile = createLogFile();
        }

        Logger2.info("LogFileManager currentLogFile: %s, filePrefix: %s", currentLogFile.getPath(), filePrefix);
        return currentLogFile;
    }

    /**
     * Depends on an earlier openLogFile, since parsing needs the prefix and the date format.
     */
    boolean isNearYearStartFile(File file) {
        long createDate = parseCreateTime(file.getName());
        return isNearYearStart(createDate);
    }

    private void chooseLogFile() {
        // 获取日志文件夹
        final String logDir = getLogDirPath();

        // 获取文件列表并删除无用文件
        List<File> logFiles = trimLogFiles(FileUtils2.listFiles(logDir, true));

        // 没有文件时，返回
        if (logFiles.size() == 0) {
            return;
        }

        // The list is in newest-first order only after trimLogFiles sorted it, which happens only
        // at fifteen or more files.
        for (File file : logFiles) {
            // 删除列表中的文件夹
            if (!file.isFile()) {
                file.delete();
                continue;
            }

            // 删除5天前的日志文件
            long createDate = parseCreateTime(file.getName());
            long now = System.currentTimeMillis();
            // Five days is 432,000,000 ms, which still fits in an int.
            if (now - createDate > 1000 * 60 * 60 * 24 * 5) {
                // 保留年初附近的日志
                if (!isNearYearStart(createDate)) {
                    file.delete();
                    continue;
                }
            }

            // 有一个同一天的日志文件，长度小于20M时使用
            if (isSameDay(createDate, now) && file.length() < 20 * 1024 * 1024) {
                currentLogFile = file;
                break;
            }
        }
    }

    private List<File> trimLogFiles(List<File> logFiles) {
        // 达到15个时，删除最旧的文件
        if (logFiles.size() < 15) {
            return logFiles;
        }

        sortLogFiles(logFiles);

        // 日志文件超过10个，删除最老（排序后靠后）的
        // 排序后成为时间从新到旧的顺序
        for (int i = logFiles.size() - 1; i >= 10; i--) {
            File file = logFiles.get(i);
            file.delete();
            Logger2.info("delete extra log : %s", file.getPath());
        }

        // Returns a view over the first ten entries of the sorted list.
        return logFiles.subList(0, 10);
    }

    private String getLogDirPath() {
        String logDir = "/muse/log" + File.separator + filePrefix;
        File logDirFile = new File(Environment.getExternalStorageDirectory(), logDir);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }
        return logDirFile.getPath();
    }

    /**
     * Exchange sort, newest first; files with equal name timestamps are ordered by lastModified,
     * newer first.
     */
    private void sortLogFiles(final List<File> files) {
        if (files.size() <= 1) return;

        // 排序日志文件
        for (int i = 0; i < files.size(); i++) {
            for (int j = i + 1; j < files.size(); j++) {
                File file1 = files.get(i);
                long date1 = parseCreateTime(file1.getName());
                File file2 = files.get(j);
                long date2 = parseCreateTime(file2.getName());

                // 文件更早时，交换
                if (date1 < date2) {
                    files.set(i, file2);
                    files.set(j, file1);
                }

                // 时间相同按文件编辑时间比较
                if (date1 == date2 && file1.lastModified() < file2.lastModified()) {
                    files.set(i, file2);
                    files.set(j, file1);
                }
            }
        }
    }

    private File createLogFile() {
        // 创建文件
        final String logDir = getLogDirPath();
        final String logFileName = buildLogFileName();
        String logFilePath = logDir + File.separator + logFileName;
        File logFile = new File(logFilePath);
        // Creates the file empty on disk before log4j opens it.
        FileUtils2.createFile(logFile.getParent(), logFile.getName(), "");
        return logFile;
    }

    private String buildLogFileName() {
        return filePrefix + dateFormat.format(System.currentTimeMillis()) + ".log";
    }

    /**
     * Returns 0 for an empty name, a name without a match, or a timestamp that fails to parse.
     */
    private long parseCreateTime(String logFileName) {
        if (TextUtils.isEmpty(logFileName)) {
            return 0;
        }

        try {
            // The prefix is used as a regex as is; find() lets it match anywhere, and the greedy
            // group 1 runs up to the last dot, which is the 14-digit timestamp for names this
            // class writes.
            String regex = filePrefix + "(.*)\\.(.*)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(logFileName);
            if (matcher.find()) {
                String datetime = matcher.group(1);

                try {
                    Date date = dateFormat.parse(datetime);
                    return date.getTime();
                } catch (Exception e) {
                    Logger2.error(e, "getCreateDate parse: %s error", logFileName);
                }
            }
        } catch (Exception e) {
            Logger2.error(e, "getCreateDate Matcher: %s error", logFileName);
        }

        return 0;
    }

    private boolean isSameDay(long date1, long date2) {
        return startOfDay(date1) == startOfDay(date2);
    }

    private SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    /**
     * Uses the default time zone, so "same day" follows local midnight.
     */
    private long startOfDay(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private List<Long> buildYearStartTimes() {
        List<Long> timeList = new ArrayList<>();
        // The 0L entry also keeps files whose names gave no time.
        timeList.add(0L);
        timeList.add(1356998400000L); // 2013-01-01 00:00:00
        timeList.add(1388534400000L); // 2014-01-01 00:00:00
        timeList.add(1420070400000L); // 2015-01-01 00:00:00
        timeList.add(1451606400000L); // 2016-01-01 00:00:00
        timeList.add(1483228800000L); // 2017-01-01 00:00:00
        timeList.add(1514764800000L); // 2018-01-01 00:00:00
        timeList.add(1546300800000L); // 2019-01-01 00:00:00
        timeList.add(1577836800000L); // 2020-01-01 00:00:00
        return timeList;
    }

    private boolean isNearYearStart(long date) {
        // 判断离年初约八个小时内的日志
        for (Long time : yearStartTimes) {
            // The distance is absolute, so files made just before or just after a listed year
            // start both count; times near later year starts never match.
            if (Math.abs(date - time) < 28860000L) {
                return true;
            }
        }
        return false;
    }
}
