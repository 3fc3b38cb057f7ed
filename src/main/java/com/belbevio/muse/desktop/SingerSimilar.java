/*
 * Watches a song's live scores and sends one label naming the song's first singer through
 * ScoreCallback once two things hold: the reported total has passed 35% of the song's score, and
 * then three live scores in a row reach 85. start() arms this for a song, and addLiveScore() moves
 * through two stages: similarActive means waiting, and similarEnabled means the threshold is
 * passed and combos count. The label joins a random title with a remark and may put a district
 * name from setLocation() in front of the singer name. stop() and each start() clear the state
 * through reset().
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Location;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingerSimilar {
    private ScoreCallback callback;

    private int totalScore = 0;
    /**
     * Threshold the reported total must exceed before combos count. It is 35% of the score passed
     * to start(), so 100 gives 35.
     */
    private int enableScore = 0;
    private int comboCount = 0;
    private int comboScoreSum = 0;

    /**
     * similarActive is true from start() until a label attempt or a reset; similarEnabled records
     * that the threshold was crossed for this song.
     */
    private boolean similarActive = false;
    private boolean similarEnabled = false;

    private List<String> titles;
    private List<Integer> remarks;
    /**
     * Position in remarks; reset() does not clear it, so the rotation carries over between songs.
     */
    private int titleIndex = 0;
    private Application application;
    private Singer targetSinger;

    /**
     * District-trimmed copy of the last non-empty location, or null until setLocation receives
     * one.
     */
    private Location similarLocation;

    public SingerSimilar(Application application) {
        this.application = application;
        this.titles = createTitles();
        this.remarks = createRemarks();
    }

    public void setCallback(ScoreCallback callback) {
        this.callback = callback;
    }

    public void setLocation(Location location) {
        // Null or empty input is ignored, so an earlier location stays in use.
        if (location == null || location.isEmpty()) return;
        this.similarLocation = new Location();
        similarLocation.setProvince(extractDistrict(location.getProvince()));
        similarLocation.setCity(extractDistrict(location.getCity()));
        similarLocation.setArea(extractDistrict(location.getArea()));
        Logger2.i("SingerSimilar setLocation: %s", new JsonParser().toJson(similarLocation));
    }

    public void start(Media media, int score) {
        if (!isEnabled()) return;
        reset();
        this.totalScore = score;
        this.enableScore = (int) (score * 0.35f);
        this.similarActive = true;

        Logger2.i("SingerSimilar start %s, enableScore %s", media.getMediaName(), enableScore);
        // With no singers, targetSinger stays null from reset(), and notifySimilar then sends
        // nothing.
        if (media.getSingers().size() > 0) targetSinger = media.getSingers().get(0);
    }

    public void stop() {
        Logger2.i("SingerSimilar stop");
        reset();
    }

    public void addLiveScore(int totalScore, int score) {
        if (!isEnabled() || !similarActive) return;
        Logger2.i("SingerSimilar addLiveScore totalScore: %s, liveScore: %s", totalScore, score);
        // The call that crosses the threshold only enables; its live score does not count toward
        // the combo.
        if (!similarEnabled) {
            enableSimilar(totalScore);
            return;
        }

        // Any live score below 85 restarts the combo count and clears comboScoreSum.
        if (score < 85) {
            comboCount = 0;
            comboScoreSum = 0;
            return;
        }

        // Example: live scores 90, 88 and 95 in a row give comboCount 3 and comboScoreSum 273,
        // which triggers notifySimilar.
        comboCount++;
        comboScoreSum += score;
        Logger2.i("SingerSimilar add combo: %s", comboCount);
        if (comboCount >= 3) notifySimilar();
    }

    // 达到enableScore后进行同分歌手触发
    private void enableSimilar(int totalScore) {
        // A score under 3 gives enableScore 0 (2 × 0.35 truncates to 0), so that song never
        // enables.
        if (enableScore > 0 && totalScore > enableScore) {
            Logger2.i("SingerSimilar enableSimilar onTotalScoreUpdate %s", totalScore);
            similarEnabled = true;
        }
    }

    private void notifySimilar() {
        Logger2.i("SingerSimilar onSingerSimilar");
        // Cleared before the null checks, so each start() yields at most one attempt and later
        // live scores are ignored.
        similarActive = false;
        if (targetSinger == null || callback == null) return;

        ScoreLabel result = buildResult();
        // Average of the combo's scores: 273 / 3 gives 91. comboCount is at least 3 here.
        result.index = comboScoreSum / comboCount;
        callback.onScore(result);
    }

    private void reset() {
        targetSinger = null;
        comboCount = 0;
        comboScoreSum = 0;
        similarActive = false;
        similarEnabled = false;
    }

    private ScoreLabel buildResult() {
        ScoreLabel result = new ScoreLabel();
        String title = randomTitle();
        String remark;

        // When a location is set, this branch is taken about half the time. The district name goes
        // before the singer name, and that text fills the location remark.
        if (hasLocation() && Math.random() > 0.5) {
            result.text = getLocationName() + targetSinger.getName();
            remark = String.format(application.getString(R.string.similar_remark_location), result.text);
        } else {
            result.text = targetSinger.getName();
            remark = String.format(application.getString(nextRemark()), result.text);
        }

        result.name = title + "\n" + remark;
        return result;
    }

    private boolean hasLocation() {
        return similarLocation != null;
    }

    private String getLocationName() {
        // Prefers city, then area, then province, which may be the empty string extractDistrict
        // returns.
        if (!TextUtils.isEmpty(similarLocation.getCity())) return similarLocation.getCity();
        if (!TextUtils.isEmpty(similarLocation.getArea())) return similarLocation.getArea();
        return similarLocation.getProvince();
    }

    private String randomTitle() {
        // Math.random() is below 1, so the index runs from 0 to 3 for the four titles.
        int index = (int) (titles.size() * Math.random());
        return titles.get(index);
    }

    private Integer nextRemark() {
        // Increments before taking the modulus, so with two remarks the calls return index 1, then
        // 0, then 1, and so on.
        titleIndex = (++titleIndex) % remarks.size();
        return remarks.get(titleIndex);
    }

    private List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(application.getString(R.string.similar_title_0));
        titles.add(application.getString(R.string.similar_title_1));
        titles.add(application.getString(R.string.similar_title_2));
        titles.add(application.getString(R.string.similar_title_3));
        return titles;
    }

    private List<Integer> createRemarks() {
        List<Integer> remarks = new ArrayList<>();
        remarks.add(R.string.similar_remark_0);
        remarks.add(R.string.similar_remark_1);
        return remarks;
    }

    private boolean isEnabled() {
        // Both config flags must hold for start() or addLiveScore() to act.
        return AppConfig2.ScoreConfig.isScoreDisabled() && AppConfig2.songConfig.song.similar;
    }

    private static String extractDistrict(String address) {
        if (TextUtils.isEmpty(address)) return "";
        try {
            // The lazy group captures the text before the first of the listed suffix characters.
            // If no such character appears, or it comes first, the result is empty.
            Pattern p = Pattern.compile("(.*?)([市区县乡镇])");
            Matcher m = p.matcher(address);
            if (m.find()) {
                return m.group(1);
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
