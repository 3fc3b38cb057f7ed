/*
 * Builds the fixed list of singer filter options once, in the constructor, resolving each label
 * through the given Application. Label text therefore follows the locale at construction time.
 * isFeatureB picks between an area-only list and an area-by-gender list, and since isFeatureB
 * returns false, the second is the one built here. getOptions hands out the list itself, so a
 * caller's changes are seen by everyone holding it.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class SingerOptions {
    private List<SingerOption> options = new ArrayList<>();

    public SingerOptions(Application application) {
        // Area-only set of ten entries: an "all" entry, then nine areas, each with an empty gender
        // value and the all-types label.
        if (AppConfig2.isFeatureB()) {
            options.add(new SingerOption("", R.string.singer_area_all, application.getString(R.string.singer_area_all), "",R.string.singer_type_all ,application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("大陆", R.string.singer_area_mainland, application.getString(R.string.singer_area_mainland), "",R.string.singer_type_all ,application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("港台", R.string.singer_area_hk_tw, application.getString(R.string.singer_area_hk_tw), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("日本", R.string.singer_area_japan, application.getString(R.string.singer_area_japan), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("韩国", R.string.singer_area_korea, application.getString(R.string.singer_area_korea), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("泰国", R.string.singer_area_thailand, application.getString(R.string.singer_area_thailand), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("越南", R.string.singer_area_vietnam, application.getString(R.string.singer_area_vietnam), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("马来", R.string.singer_area_malaysia, application.getString(R.string.singer_area_malaysia), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("缅甸", R.string.singer_area_myanmar, application.getString(R.string.singer_area_myanmar), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("欧美", R.string.singer_area_west, application.getString(R.string.singer_area_west), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
        } else {
            // Seven entries, led, as in the other list, by one with empty area and gender and the
            // "all" labels. Then come two areas split into male and female, and two group entries,
            // so the same area value appears twice with different genders.
            options.add(new SingerOption("", R.string.singer_area_all, application.getString(R.string.singer_area_all), "", R.string.singer_type_all, application.getString(R.string.singer_type_all)));
            options.add(new SingerOption("大陆", R.string.singer_area_mainland,  application.getString(R.string.singer_area_mainland), "男", R.string.singer_type_male ,  application.getString(R.string.singer_type_male )));
            options.add(new SingerOption("大陆", R.string.singer_area_mainland, application.getString(R.string.singer_area_mainland), "女", R.string.singer_type_female, application.getString(R.string.singer_type_female)));
            options.add(new SingerOption("港台", R.string.singer_area_hk_tw, application.getString(R.string.singer_area_hk_tw), "男", R.string.singer_type_male ,  application.getString(R.string.singer_type_male )));
            options.add(new SingerOption("港台", R.string.singer_area_hk_tw, application.getString(R.string.singer_area_hk_tw), "女", R.string.singer_type_female, application.getString(R.string.singer_type_female)));
            options.add(new SingerOption("中国", R.string.singer_area_china,  application.getString(R.string.singer_area_china), "组合", R.string.singer_type_team ,  application.getString(R.string.singer_type_team )));
            options.add(new SingerOption("外国", R.string.singer_area_foreign,  application.getString(R.string.singer_area_foreign), "组合", R.string.singer_type_team ,  application.getString(R.string.singer_type_team )));
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SingerOption> getOptions() {
        return this.options;
    }
}
