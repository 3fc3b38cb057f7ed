package com.belbevio.input.handwrite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the native handwriting recogniser (libhandwrite; its stand-in library,
 * stubs/native/handwrite.c, hands HandwriteApi.recognize to recognize here). It reads each
 * stroke as one of the five basic strokes by its shape (1 horizontal or rising, 2 vertical,
 * 3 falling left, 4 dot or falling right, 5 a stroke with a turn) and ranks the characters of
 * its table by how far their stroke order is from the strokes written (edit distance), the
 * nearest first; so the answer follows the number, order and shape of the strokes.
 */
public final class HandwriteEngine {

    /** A character and its stroke order in the five basic strokes, the commonest first. */
    private static final String[][] CHARACTERS = {
            {"一", "1"}, {"乙", "5"}, {"二", "11"}, {"十", "12"}, {"丁", "12"}, {"厂", "13"},
            {"七", "15"}, {"人", "34"}, {"入", "34"}, {"八", "34"}, {"九", "35"}, {"儿", "35"},
            {"几", "35"}, {"力", "53"}, {"了", "52"}, {"刀", "53"}, {"又", "54"}, {"三", "111"},
            {"干", "112"}, {"于", "112"}, {"工", "121"}, {"土", "121"}, {"士", "121"}, {"才", "123"},
            {"下", "124"}, {"寸", "124"}, {"大", "134"}, {"丈", "134"}, {"与", "151"}, {"万", "153"},
            {"上", "211"}, {"小", "234"}, {"口", "251"}, {"山", "252"}, {"千", "312"}, {"川", "322"},
            {"个", "342"}, {"么", "354"}, {"久", "354"}, {"门", "425"}, {"义", "434"}, {"之", "454"},
            {"尸", "513"}, {"己", "515"}, {"已", "515"}, {"弓", "515"}, {"子", "521"}, {"也", "525"},
            {"女", "531"}, {"飞", "534"}, {"马", "551"}, {"王", "1121"}, {"天", "1134"}, {"夫", "1134"},
            {"元", "1135"}, {"木", "1234"}, {"五", "1251"}, {"不", "1324"}, {"友", "1354"},
            {"太", "1344"}, {"中", "2512"}, {"日", "2511"}, {"水", "2534"}, {"见", "2535"},
            {"手", "3112"}, {"牛", "3112"}, {"毛", "3115"}, {"气", "3115"}, {"长", "3154"},
            {"月", "3511"}, {"风", "3534"}, {"文", "4134"}, {"火", "4334"}, {"方", "4153"},
            {"心", "4544"}, {"为", "4354"}, {"书", "5524"}, {"石", "13251"}, {"右", "13251"},
            {"目", "25111"}, {"田", "25121"}, {"电", "25115"}, {"生", "31121"}, {"白", "32511"},
            {"乐", "35234"}, {"好", "531521"}, {"你", "3235234"}, {"我", "3121534"},
            {"的", "32511354"}, {"是", "251112134"}, {"爱", "3443451354"}, {"唱", "25125112511"},
    };

    private HandwriteEngine() {
    }

    /**
     * Strokes are flat x,y pairs, -1,0 after each stroke and -1,-1 at the end. Fills result with
     * up to maxCount characters, each ended by a 0 char, and returns how many; -2 when the data
     * holds no stroke.
     */
    public static int recognize(int[] strokes, char[] result, int maxCount) {
        List<List<int[]>> list = new ArrayList<>();
        List<int[]> current = new ArrayList<>();
        for (int i = 0; i + 1 < strokes.length; i += 2) {
            int x = strokes[i];
            int y = strokes[i + 1];
            if (x == -1 && (y == 0 || y == -1)) {
                if (!current.isEmpty()) {
                    list.add(current);
                    current = new ArrayList<>();
                }
                if (y == -1) {
                    break;
                }
            } else {
                current.add(new int[]{x, y});
            }
        }
        if (!current.isEmpty()) {
            list.add(current);
        }
        if (list.isEmpty()) {
            return -2;
        }
        StringBuilder written = new StringBuilder();
        for (List<int[]> stroke : list) {
            written.append(kind(stroke));
        }
        String code = written.toString();
        Integer[] order = new Integer[CHARACTERS.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        int[] distance = new int[CHARACTERS.length];
        for (int i = 0; i < distance.length; i++) {
            distance[i] = editDistance(code, CHARACTERS[i][1]);
        }
        Arrays.sort(order, Comparator.comparingInt((Integer i) -> distance[i]).thenComparingInt(i -> i));
        int count = 0;
        int at = 0;
        for (int i = 0; i < order.length && count < maxCount; i++) {
            String c = CHARACTERS[order[i]][0];
            if (at + c.length() + 1 > result.length) {
                break;
            }
            c.getChars(0, c.length(), result, at);
            at += c.length();
            result[at++] = 0;
            count++;
        }
        return count;
    }

    /** The basic stroke (1 to 5) that the points of one stroke draw; y grows downwards. */
    private static char kind(List<int[]> points) {
        int[] first = points.get(0);
        int[] last = points.get(points.size() - 1);
        double dx = last[0] - first[0];
        double dy = last[1] - first[1];
        double chord = Math.hypot(dx, dy);
        double length = 0;
        double farthest = 0;
        for (int i = 1; i < points.size(); i++) {
            int[] p = points.get(i);
            int[] q = points.get(i - 1);
            length += Math.hypot(p[0] - q[0], p[1] - q[1]);
            if (chord > 0) {
                farthest = Math.max(farthest, Math.abs(dx * (p[1] - first[1]) - dy * (p[0] - first[0])) / chord);
            }
        }
        if (length > 0 && (chord < 0.3 * length || farthest > 0.3 * chord)) {
            return '5';
        }
        if (chord == 0) {
            return '4';
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle > -67.5 && angle <= 22.5) {
            return '1';
        } else if (angle > 22.5 && angle <= 67.5) {
            return '4';
        } else if (angle > 67.5 && angle <= 112.5) {
            return '2';
        }
        return '3';
    }

    private static int editDistance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1),
                        diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}
