package com.belbevio.muse.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.ui.ott.dialog.volume.OttAudioSyncFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment;
import com.belbevio.muse.desktop.ui.ott.setting.audio.AudioConfigFragment;
import com.belbevio.muse.desktop.ui.ott.setting.displaymode.TvDisplayModeFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip.OttHostServerIpSettingFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.networktest.OttNetworkTestFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns.OttSdkDnsSettingFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.wifi.OttWifiFragment;
import com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttSettingPubPlayFragment;
import com.belbevio.muse.desktop.ui.ott.setting.screen.OttSettingScreenFragment;
import com.belbevio.muse.desktop.ui.ott.setting.udisk.OttUdiskAddSongFragment;
import com.belbevio.muse.desktop.ui.ott.setting.ui.OttSettingMarqueeFragment;
import com.huiaichang.sdm.desktoq.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 5: the ott template's settings screens, opened from the main screen's settings button the
 * way the app opens them, each doing its job; and the checks they rest on (invalid addresses).
 */
@RunWith(RobolectricTestRunner.class)
// The app builds its graph once per process (AppComponent, OkDownload): the test that starts it
// runs first of the class (and surefire gives each test class a JVM of its own).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // a 1080p TV, as the start command's
@LooperMode(LooperMode.Mode.PAUSED)
@LazyApplication(LazyApplication.LazyLoad.ON) // the box model is set before the app starts
public class SettingsScreensTest {

    private MainActivity activity;
    private OttSettingsFragment settings;

    @Test
    public void openTheSettingsScreensAndKeepWhatIsSet() throws Exception {
        openSettings();
        // the pages of their own
        // Wi-Fi: the networks Android's Wi-Fi service finds are listed (the host plays the radio)
        ScanResult network = new ScanResult();
        network.SSID = "KTV-Room-5G";
        network.BSSID = "02:00:00:00:01:00";
        network.capabilities = "[WPA2-PSK-CCMP][ESS]";
        network.level = -45;
        network.frequency = 5180;
        Shadows.shadowOf(activity.getSystemService(WifiManager.class)).setScanResults(List.of(network));
        row(R.string.page_wifi);
        assertNotNull(shown(activity.getSupportFragmentManager(), OttWifiFragment.class));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("KTV-Room-5G"));
        settings.popTo(OttSettingsFragment.class, false);
        idle();
        // Ethernet on a box whose system API sets the wired interface: a bad address is refused,
        // a static one is saved there and the page opens on it again
        row(R.string.page_ethernet);
        View ethernet = shown(activity.getSupportFragmentManager(), OttEthernetFragment.class).getView();
        click(ethernet.findViewById(R.id.option_static));
        int[] fields = {R.id.static_ip, R.id.static_mask, R.id.static_gateway, R.id.static_dns1, R.id.static_dns2};
        String[] values = {"192.168.1", "255.255.255.0", "192.168.1.1", "192.168.1.1", "114.114.114.114"};
        for (int i = 0; i < fields.length; i++) {
            click(ethernet.findViewById(fields[i]));
            ((EditText) inputDialog().findViewById(R.id.edit_input)).setText(values[i]);
            click(inputDialog().findViewById(R.id.button_confirm));
        }
        click(ethernet.findViewById(R.id.save_button));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.setting_ip_edit_invalid)));
        click(ethernet.findViewById(R.id.static_ip));
        ((EditText) inputDialog().findViewById(R.id.edit_input)).setText("192.168.1.50");
        click(inputDialog().findViewById(R.id.button_confirm));
        click(ethernet.findViewById(R.id.save_button));
        settings.popTo(OttSettingsFragment.class, false);
        idle();
        row(R.string.page_ethernet);
        assertTrue(shown(activity.getSupportFragmentManager(), OttEthernetFragment.class).getView()
                .findViewById(R.id.check_option_static).isSelected());
        assertTrue(logged("Ethernet setEthernetStaticIp success: ip: 192.168.1.50") && !logged("setEthernetConfig manual refused"));
        settings.popTo(OttSettingsFragment.class, false);
        idle();
        page(R.string.page_screen, OttSettingScreenFragment.class);
        // the dialogs
        // the network test runs every check to the end and shows each result
        DialogFragment test = dialog(R.string.setting_network_test, OttNetworkTestFragment.class);
        click(test.getView().findViewById(R.id.button_test));
        waitFor(() -> test.getView().findViewById(R.id.button_test).isEnabled());
        List<String> results = texts(test.getView());
        assertFalse(results.toString(), results.contains(activity.getString(R.string.setting_network_test_item_waiting))
                || results.contains(activity.getString(R.string.setting_network_test_item_testing)));
        assertTrue(results.toString(), results.contains(activity.getString(R.string.setting_network_test_fail))
                || results.contains(activity.getString(R.string.setting_network_test_tip_ok)));
        close(test);
        // the rows that work through the volume manager, the home page's recommends and the room
        row(R.string.setting_download);
        row(R.string.setting_banner_items);
        close(ShadowDialog.getLatestDialog());
        row(R.string.setting_room_open);
        close(dialog(R.string.setting_audio_config, AudioConfigFragment.class));
        close(dialog(R.string.setting_audio_sync, OttAudioSyncFragment.class));
        // the U-disk add-song's 格式说明 shows the notice under its title
        DialogFragment udisk = dialog(R.string.setting_udisk_add_song, OttUdiskAddSongFragment.class);
        click(find(udisk.getView(), activity.getString(R.string.res_btn_text_notice)));
        String title = activity.getString(R.string.setting_udisk_add_song_format);
        waitFor(() -> title.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(Shadows.shadowOf(notice).getMessage()).contains("mp4"));
        close(notice);
        close(udisk);
        // the U-disk switch turned off asks first: 确定 sends the change to the song server
        row(R.string.setting_udisk_config);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.confirm)));
        waitFor(() -> logged("onConfirmUDiskConfigChange"));
        close(dialog(R.string.setting_pub_play, OttSettingPubPlayFragment.class));

        // the host-server IP: saved, then the one the domain parser reaches the servers at
        DialogFragment hostIp = dialog(R.string.setting_host_server_ip, OttHostServerIpSettingFragment.class);
        input(hostIp, R.id.button_change_ip, "300.1.2.3");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.setting_server_host_ip_invalid_dns_tip)));
        ((EditText) inputDialog().findViewById(R.id.edit_input)).setText("127.0.0.1");
        click(inputDialog().findViewById(R.id.button_confirm));
        click(hostIp.getView().findViewById(R.id.button_confirm));
        waitFor(() -> logged("getHostConfigByUserHostIp, local domain: ") && logged("ip: 127.0.0.1, success"));
        assertEquals("127.0.0.1", AppComponent.get().databaseProvider().get().getHostUserForceIp());
        hostIp = dialog(R.string.setting_host_server_ip, OttHostServerIpSettingFragment.class);
        assertEquals("127.0.0.1", text(hostIp.getView().findViewById(R.id.text_ip)));
        close(hostIp);

        // the SDK DNS: a custom address added and chosen, then a public one chosen; both kept
        DialogFragment dns = dialog(R.string.setting_sdk_dns, OttSdkDnsSettingFragment.class);
        input(dns, R.id.button, "10.1.1:53");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.setting_sdk_dns_invalid_dns_tip)));
        ((EditText) inputDialog().findViewById(R.id.edit_input)).setText("10.1.1.53");
        click(inputDialog().findViewById(R.id.button_confirm));
        click(dns.getView().findViewById(R.id.button_confirm));
        dns = dialog(R.string.setting_sdk_dns, OttSdkDnsSettingFragment.class);
        assertTrue(texts(dns.getView()).toString(), checked(dns.getView(), "10.1.1.53"));
        click(find(dns.getView(), "8.8.8.8"));
        click(dns.getView().findViewById(R.id.button_confirm));
        dns = dialog(R.string.setting_sdk_dns, OttSdkDnsSettingFragment.class);
        assertTrue(checked(dns.getView(), "8.8.8.8"));
        assertTrue(texts(dns.getView()).toString(), texts(dns.getView()).toString().contains("10.1.1.53"));
        close(dns);

        // the display mode: the one picked is the output mode after reopening
        DialogFragment display = dialog(R.string.setting_display_mode, TvDisplayModeFragment.class);
        RecyclerView modes = display.getView().findViewById(R.id.list_mode);
        String picked = text(modes.getChildAt(2).findViewById(com.pelmezo.player.R.id.name));
        assertFalse(checked(display.getView(), picked));
        click(modes.getChildAt(2));
        click(display.getView().findViewById(R.id.button_confirm));
        DialogFragment reopened = dialog(R.string.setting_display_mode, TvDisplayModeFragment.class);
        waitFor(() -> checked(reopened.getView(), picked));
        close(reopened);

        // the marquee text
        DialogFragment marquee = dialog(R.string.setting_marquee, OttSettingMarqueeFragment.class);
        ((EditText) marquee.getView().findViewById(R.id.edit_text_marquee)).setText("欢迎光临");
        click(marquee.getView().findViewById(R.id.button_confirm));
        marquee = dialog(R.string.setting_marquee, OttSettingMarqueeFragment.class);
        assertEquals("欢迎光临", text(marquee.getView().findViewById(R.id.edit_text_marquee)));
    }

    /** The host-server IP dialog takes an IPv4 address or a domain name, nothing else. */
    @Test
    public void ruleAHostServerIpIsAnAddressOrADomain() {
        assertTrue(HostUtils.isValidHost("192.168.1.20"));
        assertTrue(HostUtils.isValidHost("songs.example.com"));
        assertFalse(HostUtils.isValidHost("300.1.2.3"));
        assertFalse(HostUtils.isValidHost("192.168.1"));
    }

    /** A DNS server is an IPv4 address with an optional port from 1 to 65535. */
    @Test
    public void ruleADnsServerIsAnAddressWithAnOptionalPort() {
        assertTrue(HostUtils.isValidAddress("10.1.1.53"));
        assertTrue(HostUtils.isValidAddress("10.1.1.53:5353"));
        assertFalse(HostUtils.isValidAddress("10.1.1:53"));
        assertFalse(HostUtils.isValidAddress("10.1.1.53:70000"));
        assertFalse(HostUtils.isValidAddress("dns.example.com"));
    }

    /** Starts MainActivity as StartTest does, shows the main page and presses its settings button. */
    private void openSettings() throws Exception {
        ShadowLog.setupLogging();
        ShadowBuild.setModel("lk_rk3568"); // a box model whose Ethernet goes through its system API
        Application app = RuntimeEnvironment.getApplication();
        // the host config the box keeps names the cloud stand-in (API and web-socket domain)
        StandInServer cloud = new StandInServer(new File("stubs/standin/data"));
        cloud.start(0, new File("target/standin"));
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore(new File("target/standin")).getPath());
        String domain = "[\"127.0.0.1:" + cloud.port() + "\"]";
        app.getSharedPreferences("muse_config", 0).edit().putString("host_config",
                "{\"mconn_domain_list\":" + domain + ",\"mws_domain_list\":" + domain + "}").commit();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature("30820100")};
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.start(OttMainFragment.newInstance());
        idle();
        click(find(activity.getWindow().getDecorView(), activity.getString(R.string.page_settings)));
        settings = shown(activity.getSupportFragmentManager(), OttSettingsFragment.class);
        assertNotNull(settings);
    }

    /** Presses the settings row titled title (the last such row): the list scrolls to it. */
    private void row(int title) {
        String text = activity.getString(title);
        RecyclerView list = settings.getView().findViewById(R.id.setting_list);
        int found = -1;
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder != null && find(holder.itemView, text) != null) {
                found = pos;
            }
        }
        assertTrue("no row " + text, found >= 0);
        list.scrollToPosition(found);
        idle();
        click(list.findViewHolderForAdapterPosition(found).itemView);
    }

    private <T extends Fragment> void page(int title, Class<T> type) {
        row(title);
        T page = shown(activity.getSupportFragmentManager(), type);
        assertTrue(type.getSimpleName(), page != null && page.getView() != null);
        settings.popTo(OttSettingsFragment.class, false);
        idle();
    }

    private <T extends DialogFragment> T dialog(int title, Class<T> type) {
        row(title);
        T dialog = shown(settings.getChildFragmentManager(), type);
        assertTrue(type.getSimpleName(), dialog != null && dialog.getView() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    private static void close(Dialog dialog) {
        dialog.dismiss();
        idle();
    }

    private static void close(DialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
        idle();
    }

    /** Presses the button that opens the app's input dialog, types text and confirms it. */
    private static void input(DialogFragment dialog, int button, String text) {
        View opener = null;
        for (View v : all(dialog.getView())) {
            if (v.getId() == button && v.getVisibility() == View.VISIBLE) {
                opener = v;
            }
        }
        click(opener);
        Dialog input = inputDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText(text);
        click(input.findViewById(R.id.button_confirm));
    }

    /** Whether the row showing text is marked (a checked or selected box, or a selected row). */
    private static boolean checked(View root, String text) {
        View label = find(root, text);
        if (label == null) {
            label = findContaining(root, text);
        }
        assertNotNull(text + " in " + texts(root), label);
        for (View v : all((View) label.getParent())) {
            if (v.isSelected() || v instanceof CompoundButton && ((CompoundButton) v).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /** The app's input dialog shown last (other dialogs of the app may come up meanwhile). */
    private static Dialog inputDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof InputDialog && d.isShowing()) {
                found = d;
            }
        }
        assertNotNull(found);
        return found;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits in real time (the app's own threads run) until done, at most 60 s. */
    private void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).toString(), done.getAsBoolean());
    }

    /** The shown fragment of that class, wherever the app's page stack put it. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && !f.isHidden()) {
                return type.cast(f);
            }
            T inner = shown(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void click(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown()) {
                out.add(text(v));
            }
        }
        return out;
    }

    private static View find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    private static View findContaining(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }
}
