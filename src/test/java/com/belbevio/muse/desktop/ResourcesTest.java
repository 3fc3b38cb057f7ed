/*
 * Under Robolectric with a plain Application, checks that the autosize library's R.string.app_name
 * has the same resource id as the app's own and resolves to the same text.
 */
package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huiaichang.sdm.desktoq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /** The number that me.jessyan.autosize.R gives app_name names the app's string. */
    @Test
    public void autoSizeAppNameIsTheAppsString() {
        Application app = RuntimeEnvironment.getApplication();
        // The ids must match, or the library would name a different string.
        assertEquals(R.string.app_name, me.jessyan.autosize.R.string.app_name);
        assertEquals(app.getString(R.string.app_name), app.getString(me.jessyan.autosize.R.string.app_name));
    }
}
