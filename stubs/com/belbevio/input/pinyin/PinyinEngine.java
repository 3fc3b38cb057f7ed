package com.belbevio.input.pinyin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the native pinyin engine (libpinyin; its stand-in library, stubs/native/pinyin.c,
 * hands every native call of PinyinApi to the method of the same name here). It keeps the
 * engine's state for the process: the letters typed and not yet converted, the text chosen so
 * far and the candidate page.
 *
 * The dictionary lies under the path given to setDicPath (the app unpacks it there from its
 * asset pinyin/pinyin_dic.zip): "config" names the dictionary ("dic=") and the user phrases
 * ("usr="), both UTF-8 lines of a syllable, or a phrase's syllables joined by ', and its
 * characters. Pending letters are split into syllables (longest first; an unfinished last
 * syllable is a prefix of some). The candidates are the phrases of the leading syllables, then
 * the characters of the first syllable; once no letters remain there are none.
 * Text goes in and out as GBK bytes, ended by a 0 byte.
 */
public final class PinyinEngine {

    private static final Charset GBK = Charset.forName("GBK");

    private static String dicPath;
    /** syllable, or syllables joined by ', to its words, most used first */
    private static final Map<String, List<String>> words = new LinkedHashMap<>();

    private static final StringBuilder pending = new StringBuilder();
    private static final StringBuilder chosen = new StringBuilder();
    /** the letters each chosen word took, for deleting back into them */
    private static final List<String> chosenLetters = new ArrayList<>();
    private static final List<String> chosenWords = new ArrayList<>();
    private static List<Candidate> candidates = new ArrayList<>();
    private static int page;

    private PinyinEngine() {
    }

    private static final class Candidate {
        final String text;
        /** how many pending letters the candidate takes */
        final int letters;

        Candidate(String text, int letters) {
            this.text = text;
            this.letters = letters;
        }
    }

    public static synchronized void setDicPath(byte[] path) {
        dicPath = new String(path, GBK);
    }

    /** 0 when the dictionary was read, -1 when there is no dictionary at the path. */
    public static synchronized int loadDic(int type) {
        words.clear();
        if (dicPath == null) {
            return -1;
        }
        try {
            Map<String, String> config = new LinkedHashMap<>();
            for (String line : Files.readAllLines(new File(dicPath, "config").toPath(), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    config.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            if (!config.containsKey("dic")) {
                return -1;
            }
            readWords(new File(dicPath, config.get("dic")));
            if (config.containsKey("usr") && new File(dicPath, config.get("usr")).isFile()) {
                readWords(new File(dicPath, config.get("usr")));
            }
        } catch (IOException e) {
            words.clear();
            return -1;
        }
        return 0;
    }

    private static void readWords(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            List<String> list = words.computeIfAbsent(parts[0].toLowerCase(), k -> new ArrayList<>());
            for (int i = 1; i < parts.length; i++) {
                if (!list.contains(parts[i])) {
                    list.add(parts[i]);
                }
            }
        }
    }

    /**
     * Letters are added to the pending ones, digits choose that candidate (0 is the first) of the
     * page, "=" and "-" turn the page. Fills the page and returns its size.
     */
    public static synchronized int getPinyinData(byte[] input, byte[][] out, int[] info) {
        String key = new String(input, GBK).trim();
        int pageSize = Math.max(1, out.length);
        if (key.equals("=")) {
            if ((page + 1) * pageSize < candidates.size()) {
                page++;
            }
        } else if (key.equals("-")) {
            if (page > 0) {
                page--;
            }
        } else if (!key.isEmpty() && key.chars().allMatch(Character::isDigit)) {
            int index = page * pageSize + Integer.parseInt(key);
            if (Integer.parseInt(key) < pageSize && index < candidates.size() && pending.length() > 0) {
                choose(candidates.get(index));
            }
        } else {
            for (char c : key.toLowerCase().toCharArray()) {
                if ((c >= 'a' && c <= 'z') || (c == '\'' && pending.length() > 0)) {
                    pending.append(c);
                }
            }
            update();
        }
        return fill(out, info);
    }

    /** Deletes the last pending letter, or, with none, gives the last chosen word back its letters. */
    public static synchronized int deletePinyin(byte[][] out, int[] info) {
        if (pending.length() > 0) {
            pending.setLength(pending.length() - 1);
        } else if (!chosenWords.isEmpty()) {
            int last = chosenWords.size() - 1;
            chosen.setLength(chosen.length() - chosenWords.remove(last).length());
            pending.append(chosenLetters.remove(last));
        }
        update();
        return fill(out, info);
    }

    /** The chosen text, then the pending syllables joined by '. */
    public static synchronized int getCurrentPinyin(byte[] buffer) {
        String text = chosen + String.join("'", pendingSyllables());
        byte[] bytes = text.getBytes(GBK);
        int n = Math.min(bytes.length, buffer.length - 1);
        System.arraycopy(bytes, 0, buffer, 0, n);
        buffer[n] = 0;
        return n;
    }

    public static synchronized void clearData() {
        pending.setLength(0);
        chosen.setLength(0);
        chosenLetters.clear();
        chosenWords.clear();
        candidates = new ArrayList<>();
        page = 0;
    }

    private static void choose(Candidate candidate) {
        String letters = pending.substring(0, letterEnd(candidate.letters));
        pending.delete(0, letters.length());
        while (pending.length() > 0 && pending.charAt(0) == '\'') {
            pending.deleteCharAt(0);
        }
        chosen.append(candidate.text);
        chosenWords.add(candidate.text);
        chosenLetters.add(letters);
        update();
    }

    /** The end in pending of its first count letters (apostrophes skipped). */
    private static int letterEnd(int count) {
        int end = 0;
        for (int seen = 0; end < pending.length() && seen < count; end++) {
            if (pending.charAt(end) != '\'') {
                seen++;
            }
        }
        return end;
    }

    private static void update() {
        page = 0;
        candidates = new ArrayList<>();
        if (pending.length() == 0) {
            return;
        }
        List<String> syllables = pendingSyllables();
        if (syllables.isEmpty() || !isSyllableOrPrefix(syllables.get(0))) {
            return;
        }
        // phrases of the leading syllables, longest first
        for (int n = syllables.size(); n >= 2; n--) {
            List<String> phrase = words.get(String.join("'", syllables.subList(0, n)));
            if (phrase != null) {
                int letters = String.join("", syllables.subList(0, n)).length();
                for (String w : phrase) {
                    candidates.add(new Candidate(w, letters));
                }
            }
        }
        String first = syllables.get(0);
        List<String> own = words.get(first);
        if (own != null) {
            for (String w : own) {
                candidates.add(new Candidate(w, first.length()));
            }
        } else {
            // an unfinished syllable: the characters of every syllable it begins
            for (Map.Entry<String, List<String>> e : words.entrySet()) {
                if (e.getKey().indexOf('\'') < 0 && e.getKey().startsWith(first)) {
                    for (String w : e.getValue()) {
                        candidates.add(new Candidate(w, first.length()));
                    }
                }
            }
        }
    }

    /** The pending letters as syllables; an apostrophe ends a syllable. */
    private static List<String> pendingSyllables() {
        List<String> result = new ArrayList<>();
        for (String part : pending.toString().split("'")) {
            result.addAll(syllables(part));
        }
        return result;
    }

    /** Splits letters into syllables, longest first; a rest that fits none stays one piece. */
    private static List<String> syllables(String letters) {
        List<String> result = new ArrayList<>();
        int i = 0;
        while (i < letters.length()) {
            int end = letters.length();
            for (int j = letters.length(); j > i; j--) {
                String s = letters.substring(i, j);
                if (words.containsKey(s) || (j == letters.length() && isSyllableOrPrefix(s))) {
                    end = j;
                    break;
                }
            }
            result.add(letters.substring(i, end));
            i = end;
        }
        return result;
    }

    private static boolean isSyllableOrPrefix(String s) {
        for (String key : words.keySet()) {
            if (key.indexOf('\'') < 0 && key.startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    private static int fill(byte[][] out, int[] info) {
        int pageSize = Math.max(1, out.length);
        int count = 0;
        for (int i = page * pageSize; i < candidates.size() && count < out.length; i++, count++) {
            byte[] bytes = candidates.get(i).text.getBytes(GBK);
            int n = Math.min(bytes.length, out[count].length - 1);
            Arrays.fill(out[count], (byte) 0);
            System.arraycopy(bytes, 0, out[count], 0, n);
        }
        if (info != null && info.length >= 2) {
            info[0] = page + 1;
            info[1] = (candidates.size() + pageSize - 1) / pageSize;
        }
        return count;
    }
}
