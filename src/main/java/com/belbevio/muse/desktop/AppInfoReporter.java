/*
 * Builds a report of this device's identity, hardware, network and attached effector and sends it
 * to the server through MuseHttpService. reportEffector first stores the announced effector in the
 * Database. It then runs collectReportInfo, which reads that effector back through
 * effectorDao.getEffector() rather than taking it as an argument. collectReportInfo fills a
 * ReportInfoRequest and a ParamMap. The ParamMap is turned into JSON, encoded and placed in the
 * request's data field. A separate group of private methods lists the installed apps, compares the
 * list with the copy kept in apps.txt on external storage, and rewrites that file when the list
 * differs.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Device;
import com.belbevio.muse.desktop.common.bean.Effector;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.request.ReportInfoRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import javax.inject.Provider;

/**
 * Reports the box's details to the server. collectReportInfo collects the fields of a
 * ReportInfoRequest one step at a time. A state string selects each step, so the order of steps
 * is fixed by the strings, not by the order of the cases.
 */
public class AppInfoReporter {
    Provider<PlayerManager> eventSubject;
    private Context context;
    private MuseHttpService reportApi;
    private AppHelper appsHelper;
    private DeviceRepository deviceProvider;
    /**
     * collectReportInfo calls toJson on this to build the data payload, and the constructor does
     * not set it, so it has to be assigned before a report is collected.
     */
    JsonParser effectorNetwork;
    /**
     * Shared between the two report methods: reportEffector writes the effector here and
     * collectReportInfo reads it back.
     */
    private Database effectorDao;
    // Full path of the file that lists the installed apps
    private String filePath;

    /**
     * Stores the Application as the context, so the reporter holds an application-lifetime
     * context. eventSubject and effectorNetwork are left unset here.
     */
    public AppInfoReporter(Application application, MuseHttpService reportApi, AppHelper appsHelper,
            DeviceRepository deviceProvider, Database effectorDao) {
        this.context = application;
        this.reportApi = reportApi;
        this.appsHelper = appsHelper;
        this.deviceProvider = deviceProvider;
        this.effectorDao = effectorDao;
    }

    /**
     * Saves the effector that announced its brand (the channel) and model, then sends the box's
     * report, which carries that effector, to the server. The report is collected and sent on an
     * io thread; a failure is only logged.
     */
    public void reportEffector(String brand, String model) {
        // This write must come before the report is built, because collectReportInfo takes the
        // effector from effectorDao and not from these arguments.
        effectorDao.setEffector(new Effector(brand, model));
        // fromCallable defers collectReportInfo until subscription, so the reading and encoding
        // run on the io scheduler, not on the caller's thread. flatMap then subscribes to
        // reportInfo's Observable with the built request, and the method returns before any of
        // this finishes.
        Observable.fromCallable(this::collectReportInfo)
                .flatMap(reportApi::reportInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.i("AppInfoReporter reportEffector done: %s, %s", brand, model),
                        Logger2::debug);
    }


    // Gathers device, screen, network, effector and version details into a report request.
    public ReportInfoRequest collectReportInfo() {
        // Starting state. Each pass of the loop hashes the current state to pick a case, runs that
        // case's single step and stores the next state string, until the case that returns the
        // request is reached.
        String state = "\u06d6\u06d7\u06d9\u06e6\u06d8\u06dc\u06d8\u06e0\u06df\u06e5\u06d8\u06d7\u06e8\u06e6\u06d8\u06d7\u06da\u06e7\u06e2\u06d8\u06df\u06d9\u06e5\u06da\u06e7\u06db\u06e6\u06df\u06e4\u06d6\u06e5\u06ec\u06e0\u06e2\u06e0\u06e0\u06e7\u06ec\u06d8\u06e0\u06db\u06e2\u06d8\u06d8\u06e5\u06db\u06dc\u06df\u06d7\u06d8";
        // These four locals start null and are filled by steps. The step that creates each one has
        // to be visited before any step that dereferences it, or that step throws
        // NullPointerException.
        Effector effector = null;
        ParamMap paramMap = null;
        ReportInfoRequest reportInfoRequest = null;
        Device device = null;

        // Each step is selected by the hash of the current state string.
        outerLoop:
        while (true) {
            // XORing the string's hash with fixed constants maps each state to one case label. A
            // value that matches no label goes to default, which loops again with the state
            // unchanged.
            switch (state.hashCode() ^ 0x325 ^ 0x21c ^ 0x1c6 ^ 0xeaae29f6) {
                case -2124296757:
                    // Dereferences effector, so the step that loads it from effectorDao has to
                    // come first. The nested branch on effector.isEmpty() also relies on it being
                    // non-null.
                    reportInfoRequest.effector_channel = effector.getChannel();
                    state = "\u06e1\u06e7\u06d7\u06d8\u06db\u06e6\u06d7\u06eb\u06db\u06e8\u06d7\u06d8\u06d6\u06e4\u06e2\u06e4\u06d8\u06d9\u06e5\u06e8\u06eb\u06db\u06da\u06d7\u06eb\u06e0\u06e2\u06e6\u06d6\u06df\u06da\u06db\u06dc\u06e6\u06e0\u06e4";
                    continue;
                case -2078545958:
                    // Both screen sizes are read through AppContextHelper with the application
                    // context held by this reporter.
                    reportInfoRequest.screen_width = AppContextHelper.getScreenWidth(context);
                    state = "\u06d6\u06e5\u06d9\u06db\u06d9\u06e4\u06df\u06eb\u06e2\u06e2\u06d6\u06d8\u06e0\u06dc\u06d9\u06eb\u06e6\u06df\u06e2\u06d7\u06e7\u06d9\u06e7\u06db\u06e5\u06dc\u06e8\u06df\u06e8\u06d9\u06e1\u06d8\u06d7\u06e4\u06d8\u06d8";
                    continue;
                case -2047777936:
                    // Creates the request object that every reportInfoRequest step writes into and
                    // that the returning case hands back.
                    reportInfoRequest = new ReportInfoRequest();
                    state = "\u06e5\u06e4\u06e4\u06d6\u06d6\u06da\u06d6\u06df\u06da\u06e8\u06d7\u06e6\u06df\u06db\u06df\u06dc\u06db\u06e8\u06d8\u06e6\u06d7\u06e8\u06eb\u06e4\u06df\u06d6\u06d7\u06e6\u06df\u06d7\u06dc\u06d8\u06d7\u06e4\u06d9\u06d7\u06e0\u06e1\u06d8\u06da\u06e0\u06e5\u06ec\u06e1\u06e5\u06eb\u06ec\u06d8\u06e1\u06df\u06e8\u06d8";
                    continue;
                case -1571713722:
                    reportInfoRequest.screen_height = AppContextHelper.getScreenHeight(context);
                    state = "\u06e6\u06e1\u06e8\u06eb\u06db\u06e0\u06ec\u06d8\u06eb\u06e2\u06e1\u06e0\u06d7\u06d9\u06d8\u06e1\u06ec\u06dc\u06e8\u06e4\u06df\u06d8\u06e1\u06e1\u06e4\u06d6\u06e7\u06e1\u06eb\u06e7\u06e2\u06ec\u06e1\u06dc\u06e4\u06dc\u06e7\u06d8\u06db\u06ec\u06d6\u06d7\u06e6\u06e5\u06e8\u06e4\u06db\u06e2\u06e0\u06df\u06d7";
                    continue;
                case -1508475354:
                    // The device object is read only by the model and sys_vn steps, which put its
                    // values into paramMap and not onto the request directly.
                    device = deviceProvider.getDeviceInfo();
                    state = "\u06db\u06e2\u06dc\u06da\u06db\u06e8\u06e4\u06e6\u06e7\u06db\u06d7\u06e2\u06db\u06e0\u06e8\u06d8\u06ec\u06e5\u06da\u06e1\u06e0\u06d9\u06eb\u06d6\u06e6\u06da\u06e8\u06e2\u06e8\u06e7\u06d9\u06ec\u06d6\u06eb\u06eb\u06e6\u06da\u06e5\u06df\u06e6\u06d8\u06db\u06dc\u06dc\u06d8\u06ec\u06d9\u06dc\u06db\u06dc\u06e2";
                    continue;
                case -1260628198:
                    // Stored under "vc" inside the encoded payload, next to the "vn" entry. The
                    // number is a fixed literal and is not read from the package.
                    paramMap.put("vc", 21748);
                    state = "\u06e7\u06d6\u06da\u06e1\u06e2\u06d6\u06e2\u06da\u06e1\u06d6\u06d8\u06df\u06e4\u06da\u06da\u06ec\u06e4\u06d6\u06eb\u06eb\u06e6\u06d8\u06db\u06dc\u06dc\u06d8\u06eb\u06e2\u06db\u06e0\u06df\u06e6\u06d8\u06e1\u06dc\u06e1\u06d8\u06e1\u06e2\u06e1\u06d8\u06e1\u06e6\u06ec\u06ec\u06e6\u06e6\u06d8\u06d6\u06eb\u06ec\u06d6\u06df\u06e7\u06e7\u06e0\u06e8\u06d8\u06d6\u06e8\u06e7";
                    continue;
                case -1162557881:
                    // Ethernet and Wi-Fi MAC addresses come from DeviceIdHelper and go into
                    // separate request fields.
                    reportInfoRequest.ether_mac = DeviceIdHelper.getEthernetMac();
                    state = "\u06d8\u06df\u06e5\u06d8\u06dc\u06db\u06e8\u06d8\u06eb\u06e6\u06e0\u06dc\u06da\u06da\u06db\u06db\u06ec\u06e1\u06e0\u06d6\u06e4\u06e4\u06e1\u06e2\u06e2\u06d8\u06d8\u06da\u06eb\u06e0\u06db\u06db\u06e1\u06d8\u06db\u06d8\u06d8\u06d8\u06eb\u06ec\u06e1";
                    continue;
                case -1123959183:
                    // The same ROM version is also put into paramMap as "rom_vn", so it reaches
                    // the server both as a plain field and inside the encoded data.
                    reportInfoRequest.sys_rom_vn = DeviceInfo.getRomVersion();
                    state = "\u06e1\u06da\u06e2\u06df\u06e0\u06e4\u06ec\u06e1\u06e4\u06da\u06e4\u06df\u06e5\u06e8\u06eb\u06d8\u06e8\u06dc\u06d8\u06da\u06eb\u06db\u06da\u06e5\u06e4\u06e2\u06e6\u06e6\u06d8\u06da\u06e6\u06eb\u06e6\u06d8\u06e0\u06e7\u06e5\u06e8\u06df\u06e8\u06d8\u06e5\u06e1\u06eb\u06e0\u06e5\u06da\u06db\u06e4\u06d7";
                    continue;
                case -681900878:
                    // Total storage comes from CpuInfo.getStorageInfo(). Total memory needs the
                    // context and is read in another step.
                    reportInfoRequest.disk_total = CpuInfo.getStorageInfo().getTotal();
                    state = "\u06e8\u06e8\u06e6\u06d8\u06d8\u06e0\u06e8\u06dc\u06e1\u06e7\u06d8\u06d8\u06d9\u06e4\u06e6\u06e2\u06e7\u06d7\u06e2\u06e6\u06d8\u06df\u06e5\u06e0\u06e6\u06da\u06d6\u06dc\u06e8\u06dc\u06d8\u06e0\u06da\u06e5";
                    continue;
                case -618667397:
                    reportInfoRequest.memory_total = CpuInfo.getMemoryInfo(context).getTotal();
                    state = "\u06e0\u06e5\u06df\u06d8\u06db\u06d6\u06e7\u06db\u06e6\u06d8\u06e8\u06d7\u06e1\u06d8\u06e4\u06df\u06e7\u06da\u06e7\u06eb\u06e8\u06d8\u06d8\u06ec\u06df\u06d8\u06d8\u06eb\u06db\u06d6\u06d8\u06e1\u06eb\u06ec\u06e5\u06d8\u06e4\u06d7\u06e8\u06d8\u06e4\u06eb\u06d6\u06e8\u06e1\u06eb\u06e8\u06d8\u06e8\u06db\u06d8\u06df\u06e0\u06e2\u06ec\u06e8";
                    continue;
                case -600036467:
                    // Changes only the state; no field is written in this step.
                    state = "\u06e5\u06e5\u06db\u06e8\u06e5\u06e7\u06e8\u06d7\u06df\u06df\u06db\u06e0\u06e8\u06eb\u06d9\u06e6\u06d8\u06da\u06dc\u06e1\u06d9\u06da\u06e0\u06dc\u06e5\u06e8\u06e5\u06da\u06e5\u06e6\u06d8\u06d9\u06eb\u06df\u06da\u06e4";
                    continue;
                case -530077372:
                    // The nested branch on AppConfig2.isLegacyDevice() can exit with this same
                    // next-state string, so both that exit and this step lead to the same
                    // following step.
                    reportInfoRequest.sn = DeviceInfo.getSerialNumber();
                    state = "\u06e5\u06dc\u06e8\u06d8\u06d6\u06db\u06dc\u06e0\u06e0\u06e8\u06e1\u06df\u06df\u06df\u06da\u06e0\u06df\u06eb\u06db\u06d6\u06eb\u06da\u06d8\u06d6\u06db\u06d9\u06e6\u06e8\u06e4\u06e6\u06da\u06db\u06da\u06e5\u06df\u06d6\u06d8\u06e4\u06da\u06ec\u06dc\u06d8\u06e6";
                    continue;
                case -228150702:
                    // The parameter map must exist before any put step and before the step that
                    // serializes it into reportInfoRequest.data.
                    paramMap = new ParamMap();
                    state = "\u06e2\u06d9\u06d7\u06e6\u06eb\u06e0\u06e7\u06e0\u06d6\u06d8\u06ec\u06df\u06db\u06d6\u06eb\u06da\u06db\u06db\u06d8\u06db\u06db\u06e1\u06db\u06d6\u06d6\u06d8\u06e6\u06e2\u06e7\u06eb\u06e4\u06ec";
                    continue;
                case -188592624:
                    // Reads whatever effector the Database holds. When called from reportEffector,
                    // this is the one stored just before.
                    effector = effectorDao.getEffector();
                    state = "\u06dc\u06ec\u06d6\u06d8\u06e7\u06dc\u06e4\u06d6\u06df\u06e6\u06da\u06e4\u06e8\u06d8\u06e6\u06da\u06e7\u06e7\u06e6\u06e1\u06d8\u06e0\u06e1\u06d8\u06d8\u06e6\u06e7\u06d8\u06eb\u06d8\u06e4\u06e6\u06d8\u06e7\u06eb\u06e8\u06d8\u06e8\u06e5\u06d7\u06e2\u06e7\u06d7\u06e5\u06d9\u06dc\u06ec\u06da\u06d8\u06d8\u06e4\u06db\u06da\u06db\u06e4\u06ec\u06e4\u06e2\u06d8";
                    continue;
                case -55272952:
                    // The payload's model comes from the Device returned by deviceProvider, not
                    // from the effector's model.
                    paramMap.put("model", device.getModel());
                    state = "\u06dc\u06e4\u06e7\u06e6\u06e1\u06d8\u06e0\u06d8\u06dc\u06e7\u06e7\u06e0\u06eb\u06ec\u06e6\u06d8\u06d8\u06d9\u06df\u06e7\u06e4\u06dc\u06e5\u06e5\u06dc\u06ec\u06e5\u06e7\u06d8\u06e0\u06ec\u06e2\u06db\u06e7\u06e6\u06d8\u06e8\u06d7\u06e6\u06e0\u06db\u06e2\u06dc\u06e7\u06d8";
                    continue;
                case 156584431:
                    // The effector-empty branch can exit with the same next-state string as this
                    // step, so both paths continue at the same following step.
                    reportInfoRequest.effector_model = effector.getModel();
                    state = "\u06e1\u06e1\u06d9\u06db\u06e4\u06e2\u06ec\u06d9\u06eb\u06e4\u06d7\u06eb\u06e2\u06d6\u06d8\u06d8\u06db\u06d6\u06e4\u06e2\u06dc\u06dc\u06d8\u06e4\u06e0\u06dc\u06d8\u06d7\u06e4\u06df\u06d7\u06d9\u06e1\u06d8\u06e8\u06d8\u06ec\u06e1\u06d6\u06da\u06e8\u06e5\u06e2\u06eb\u06e7\u06e5\u06d9\u06e5\u06dc\u06eb\u06e0\u06df\u06d7\u06e8\u06d6\u06d8\u06e8\u06d9\u06e7";
                    continue;
                case 268206419:
                    {
                        // A nested machine with its own state string. Its exits set the outer
                        // state and jump back with continue outerLoop, so control never falls out
                        // of this block into the next case.
                        String innerState = "\u06d6\u06d9\u06e8\u06e0\u06d8\u06d6\u06d6\u06e2\u06e5\u06e1\u06db\u06ec\u06d9\u06e2\u06e1\u06d8\u06d7\u06d8\u06da\u06d8\u06d7\u06d7\u06e1\u06e6\u06e7\u06d8\u06e2\u06e1\u06d7\u06d9\u06e2\u06e1\u06d8\u06db\u06e8\u06e4\u06e4\u06df\u06da\u06ec\u06d9\u06db\u06eb\u06e1\u06d7\u06d6\u06e7\u06d8\u06e7\u06db\u06ec\u06db\u06d9\u06d6\u06d8\u06ec\u06e6\u06d7";
                        innerLoop:
                        while (true) {
                            // The inner hash uses its own XOR constant, so the inner states form a
                            // label set separate from the outer one.
                            switch (innerState.hashCode() ^ 0x73d72abf) {
                                case -1092950420:
                                    innerState = "\u06e7\u06d7\u06db\u06e8\u06d6\u06e8\u06e0\u06e2\u06e6\u06dc\u06dc\u06db\u06e2\u06d8\u06eb\u06da\u06e1\u06d8\u06e5\u06d7\u06e5\u06d8\u06dc\u06eb\u06da\u06eb\u06da\u06dc\u06d7\u06e2\u06e5\u06d8\u06da\u06e7\u06d7\u06e2\u06df\u06ec\u06ec\u06db\u06df\u06e0\u06e7\u06e7";
                                    continue;
                                case -755575805:
                                    state = "\u06e7\u06e5\u06d6\u06d8\u06df\u06d6\u06d8\u06e5\u06e0\u06d9\u06e4\u06db\u06db\u06e5\u06d6\u06d8\u06e4\u06e1\u06d6\u06e1\u06d7\u06d7\u06d8\u06d6\u06d8\u06e5\u06ec\u06ec\u06d9\u06dc\u06e1\u06d8";
                                    // One of the two exits of this nested machine. It sets the
                                    // outer state and resumes the outer loop.
                                    continue outerLoop;
                                case 194920511:
                                    {
                                        // The innermost loop decides the branch. It leaves only
                                        // through continue innerLoop after setting innerState.
                                        String branchState = "\u06e8\u06ec\u06e0\u06d9\u06da\u06e7\u06d7\u06d6\u06eb\u06e1\u06e6\u06e6\u06e6\u06d6\u06df\u06d8\u06da\u06e0\u06e4\u06e2\u06e1\u06e7\u06e0\u06e5\u06e4\u06ec\u06e8\u06d8\u06d9\u06ec\u06e8\u06e1\u06d7\u06e6\u06ec\u06e7\u06db\u06d9\u06dc\u06d7\u06e0\u06e1\u06da\u06e6\u06db\u06e1\u06d7\u06d9\u06e8\u06d8\u06e7\u06ec\u06eb\u06df\u06da\u06d6";
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0xc2d14c98) {
                                                case -535049271:
                                                    innerState = "\u06d9\u06d9\u06e8\u06ec\u06e6\u06ec\u06da\u06e5\u06e6\u06d8\u06eb\u06d6\u06ec\u06e1\u06da\u06d6\u06d8\u06e4\u06e4\u06dc\u06d8\u06e6\u06e7\u06e4\u06df\u06e6\u06dc\u06dc\u06df\u06e5\u06eb\u06df\u06e6\u06dc\u06e5\u06dc\u06d8\u06d8\u06e1\u06eb\u06e7\u06e2\u06e1\u06dc\u06e7\u06dc\u06df\u06e5\u06d6\u06ec\u06e4";
                                                    continue innerLoop;
                                                case -196387072:
                                                    // The result of isLegacyDevice selects one of two
                                                    // strings. The next pass routes each to its own
                                                    // case, and each of those cases sets a different
                                                    // innerState.
                                                    branchState = AppConfig2.isLegacyDevice()
                                                            ? "\u06ec\u06d7\u06d8\u06d8\u06e0\u06e8\u06e6\u06d8\u06df\u06d9\u06e8\u06dc\u06e6\u06e7\u06d9\u06d9\u06db\u06e0\u06db\u06e0\u06ec\u06e8\u06e6\u06d8\u06e6\u06e6\u06e6\u06da\u06e4\u06e6\u06d7\u06e5\u06e5\u06d9\u06e1\u06e5\u06d8\u06d7\u06e6"
                                                            : "\u06e6\u06ec\u06dc\u06e6\u06e8\u06d7\u06e6\u06e2\u06e6\u06d8\u06da\u06da\u06e5\u06e1\u06e2\u06dc\u06ec\u06e1\u06d6\u06e7\u06d6\u06db\u06da\u06db\u06d9\u06d8\u06e2\u06e1\u06d8\u06db\u06e2\u06ec\u06d6\u06eb\u06dc\u06d6\u06d9\u06e5\u06d9\u06d6\u06e1\u06d8\u06e7\u06d7\u06df\u06e2\u06e7\u06e8\u06e5\u06d6\u06ec";
                                                    continue;
                                                case 619339911:
                                                    branchState = "\u06df\u06ec\u06e6\u06d8\u06e1\u06d8\u06d6\u06d8\u06e4\u06d7\u06eb\u06e6\u06e5\u06df\u06e5\u06d7\u06d8\u06d8\u06dc\u06d7\u06e8\u06eb\u06e1\u06e5\u06d8\u06db\u06e0\u06e7\u06ec\u06e8\u06df\u06df\u06eb\u06e6\u06e0\u06e7\u06ec\u06d7\u06d8\u06d8\u06dc\u06d8\u06d6\u06da\u06e1\u06e1\u06e5\u06d7\u06e5\u06ec\u06d8\u06d8\u06e1\u06e4\u06e0\u06e8\u06e2\u06e8";
                                                    continue;
                                                case 1441266246:
                                                    innerState = "\u06d9\u06dc\u06dc\u06d8\u06d6\u06eb\u06e8\u06e7\u06da\u06e8\u06eb\u06ec\u06d9\u06e8\u06d7\u06e4\u06e2\u06e6\u06dc\u06d8\u06d6\u06e6\u06e8\u06dc\u06e7\u06d6\u06d8\u06e4\u06d7\u06e2\u06e6\u06e2\u06df\u06ec\u06df\u06e8\u06e2\u06e7\u06e0";
                                                    continue innerLoop;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // The branch loop above leaves only through continue innerLoop, so
                                // this case is reached by its own label and never by falling
                                // through.
                                case 589382878:
                                    state = "\u06e5\u06dc\u06e8\u06d8\u06d6\u06db\u06dc\u06e0\u06e0\u06e8\u06e1\u06df\u06df\u06df\u06da\u06e0\u06df\u06eb\u06db\u06d6\u06eb\u06da\u06d8\u06d6\u06db\u06d9\u06e6\u06e8\u06e4\u06e6\u06da\u06db\u06da\u06e5\u06df\u06d6\u06d8\u06e4\u06da\u06ec\u06dc\u06d8\u06e6";
                                    continue outerLoop;
                                default:
                                    continue;
                            }
                        }
                    }
                // The nested loop above leaves only through continue outerLoop, so control does
                // not fall through into this step.
                case 320232899:
                    // Like the model step, this reads device and needs the step that fetched
                    // device info to have run.
                    paramMap.put("sys_vn", device.getSystemVersion());
                    state = "\u06d7\u06e5\u06e5\u06e6\u06df\u06d9\u06e4\u06d6\u06eb\u06da\u06ec\u06dc\u06d8\u06e4\u06dc\u06db\u06d8\u06ec\u06e5\u06e2\u06e8\u06d8\u06d7\u06e4\u06e8\u06d8\u06da\u06e5\u06d7\u06d8\u06df\u06e5\u06d8";
                    continue;
                case 323612042:
                    // Serializes paramMap to JSON with effectorNetwork and encodes it with
                    // PayloadEncoder. A key put into paramMap only reaches the server if its step
                    // runs before this one.
                    reportInfoRequest.data = PayloadEncoder.encode(effectorNetwork.toJson(paramMap));
                    state = "\u06d7\u06e8\u06d9\u06e7\u06ec\u06d6\u06e0\u06db\u06d9\u06da\u06e2\u06e2\u06db\u06e8\u06d6\u06e1\u06da\u06e8\u06e7\u06e2\u06e8\u06d8\u06ec\u06e8\u06e8\u06d8\u06df\u06da\u06d9\u06e1\u06e1\u06d8\u06df\u06df\u06e6\u06e0\u06e2\u06db\u06da\u06e4\u06eb\u06dc\u06d8\u06e6";
                    continue;
                case 572781775:
                    reportInfoRequest.wifi_mac = DeviceIdHelper.getWifiMac();
                    state = "\u06d9\u06e2\u06d8\u06e5\u06d7\u06df\u06dc\u06db\u06e0\u06da\u06d7\u06d8\u06eb\u06e2\u06e0\u06e1\u06df\u06e1\u06d8\u06db\u06dc\u06d7\u06d9\u06e7\u06dc\u06d8\u06e6\u06e0\u06df\u06e8\u06d6\u06e7";
                    continue;
                case 708281000:
                    // The signature is the MD5 of the fingerprint text (upper-case hex pairs with
                    // colons), not of the raw certificate bytes. If no fingerprint can be read,
                    // Md5Utils.md5 receives an empty string.
                    paramMap.put("signature", Md5Utils.md5(getCertFingerprint(context)));
                    state = "\u06dc\u06d9\u06d9\u06e2\u06e4\u06d6\u06d8\u06d6\u06e4\u06d7\u06e7\u06d6\u06dc\u06df\u06df\u06e5\u06da\u06e0\u06e1\u06dc\u06e0\u06e1\u06d6\u06e2\u06e7\u06e4\u06dc\u06e5\u06d8\u06d6\u06df\u06e1\u06d8";
                    continue;
                case 1170012292:
                    // Network type and IP address are both read through HostUtils with the
                    // application context.
                    reportInfoRequest.network_type = HostUtils.getNetworkType(context);
                    state = "\u06e6\u06e5\u06d8\u06d8\u06d8\u06db\u06dc\u06d8\u06eb\u06e7\u06d9\u06da\u06e6\u06d9\u06e1\u06eb\u06d6\u06d9\u06e6\u06d8\u06ec\u06d9\u06e4\u06d9\u06e5\u06e0\u06e2\u06e5\u06d8\u06d8\u06d9\u06e5\u06e1\u06d8";
                    continue;
                case 1187276926:
                    // The only exit from the outer loop. It returns the request with the fields
                    // set by the steps that were visited.
                    return reportInfoRequest;
                case 1391214425:
                    reportInfoRequest.network_ip = HostUtils.getIpAddress(context);
                    state = "\u06dc\u06dc\u06db\u06e4\u06e4\u06d8\u06d8\u06dc\u06e7\u06da\u06e8\u06d7\u06d6\u06d8\u06eb\u06dc\u06dc\u06d8\u06eb\u06d8\u06eb\u06e8\u06e6\u06d8\u06d8\u06dc\u06ec\u06e0\u06d9\u06ec\u06e0\u06da\u06ec\u06e0\u06da\u06e4\u06e8\u06d9\u06dc\u06d8\u06e6\u06e2\u06ec\u06da\u06eb\u06dc\u06e5\u06e8\u06e5\u06d8\u06eb\u06d6\u06e0";
                    continue;
                case 1664841339:
                    {
                        // A second nested machine that branches on effector.isEmpty(). Like the
                        // first, it leaves only through continue outerLoop with a new outer state.
                        String innerState = "\u06d9\u06dc\u06e5\u06e0\u06ec\u06e5\u06d8\u06e0\u06df\u06e0\u06d6\u06dc\u06e4\u06e7\u06e8\u06d8\u06d8\u06e4\u06eb\u06e5\u06d8\u06ec\u06e1\u06e5\u06e1\u06db\u06d7\u06e6\u06d9\u06e0\u06db\u06e2\u06d6\u06d6\u06d6\u06eb\u06e6\u06e4\u06e2\u06e2\u06e0\u06d9\u06e7\u06df\u06e8\u06d8\u06db\u06d9\u06dc\u06d8\u06e8\u06e0\u06e1";
                        innerLoop:
                        while (true) {
                            // The inner hash uses its own XOR constant, so these inner states map
                            // to a label set separate from the outer one.
                            switch (innerState.hashCode() ^ 0x933b04df) {
                                case -1938362105:
                                    // One exit of the effector branch. It sets an outer state
                                    // different from the other exit.
                                    state = "\u06e4\u06dc\u06e7\u06d8\u06d9\u06ec\u06e4\u06e2\u06d6\u06df\u06e2\u06e6\u06e7\u06d8\u06e5\u06df\u06e8\u06e8\u06db\u06e0\u06e5\u06d8\u06e7\u06d8\u06e5\u06dc\u06e8\u06e8\u06e6\u06e6\u06d7\u06e7";
                                    continue outerLoop;
                                case -474646670:
                                    {
                                        // Innermost loop for the effector test. It leaves only
                                        // through continue innerLoop after choosing the inner
                                        // state.
                                        String branchState = "\u06e4\u06eb\u06d6\u06eb\u06dc\u06da\u06da\u06db\u06ec\u06eb\u06d9\u06e4\u06df\u06eb\u06e1\u06ec\u06dc\u06e2\u06e1\u06dc\u06d7\u06d8\u06d6\u06e7\u06d8\u06e4\u06e8\u06e5\u06d8\u06d6\u06d7\u06e2\u06d9\u06dc\u06d7\u06d9\u06e5\u06e2\u06e7\u06da\u06d7\u06e8\u06dc\u06df";
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0x637ff147) {
                                                case -1395113766:
                                                    innerState = "\u06d8\u06dc\u06d8\u06d8\u06da\u06e2\u06d9\u06e4\u06ec\u06e0\u06d6\u06e6\u06d6\u06d8\u06d8\u06e6\u06e1\u06eb\u06df\u06d9\u06d7\u06dc\u06d9\u06ec\u06e4\u06e4\u06e5\u06db\u06e7\u06ec\u06d9\u06d6\u06d8\u06ec\u06d8\u06e8\u06e1\u06e7\u06d8\u06d7\u06d6\u06e7\u06d8\u06e7\u06e5\u06e1\u06e8\u06e5\u06d6\u06d9\u06e1\u06d6\u06d8\u06e4\u06dc\u06e6\u06e8\u06e0\u06e1";
                                                    continue innerLoop;
                                                case -604905907:
                                                    // The two outcomes of effector.isEmpty() pick
                                                    // different strings. This sends a present effector
                                                    // and an absent one out through different exits.
                                                    branchState = !effector.isEmpty()
                                                            ? "\u06e1\u06e8\u06e1\u06e7\u06da\u06dc\u06d8\u06e0\u06e2\u06e8\u06e0\u06d6\u06e4\u06e7\u06eb\u06e1\u06d8\u06e5\u06df\u06df\u06e7\u06e1\u06e1\u06eb\u06e5\u06df\u06db\u06d7\u06e0\u06e5\u06d6\u06ec\u06e2\u06df\u06db\u06e4\u06e2\u06e5\u06e1\u06e0\u06e5\u06e7\u06d8\u06d6\u06e2\u06e6\u06da\u06da\u06db\u06d6\u06d8\u06d6\u06e8\u06d6\u06da\u06e5\u06df"
                                                            : "\u06e7\u06e5\u06d8\u06eb\u06d6\u06dc\u06d8\u06e6\u06e8\u06e7\u06eb\u06d7\u06e0\u06db\u06e2\u06e6\u06d8\u06e6\u06e5\u06db\u06d6\u06e2\u06e1\u06e4\u06e4\u06e6\u06e6\u06e8\u06d8\u06db\u06e6\u06e8\u06e8\u06e5\u06da\u06e2\u06eb\u06e1\u06d8\u06ec\u06d7\u06ec\u06eb\u06e6\u06e0";
                                                    continue;
                                                case 890569012:
                                                    branchState = "\u06e5\u06e8\u06e4\u06e5\u06df\u06d6\u06e0\u06d8\u06df\u06eb\u06ec\u06d6\u06d8\u06d9\u06e4\u06d8\u06d8\u06e0\u06d8\u06e1\u06e6\u06db\u06df\u06dc\u06d6\u06d9\u06ec\u06dc\u06d7\u06eb\u06eb\u06d8\u06d8\u06d8\u06e0\u06e6\u06d8\u06ec\u06e4\u06e5\u06d8\u06d9\u06e4\u06e6\u06d8\u06db\u06d7\u06e5\u06e0\u06ec\u06e6\u06d8\u06d6\u06d8\u06d6\u06d8\u06e6\u06d8\u06e5\u06dc\u06ec";
                                                    continue;
                                                case 2046303153:
                                                    innerState = "\u06e4\u06eb\u06e1\u06d8\u06e0\u06e1\u06e5\u06db\u06e6\u06df\u06df\u06dc\u06db\u06db\u06d9\u06e1\u06d8\u06e4\u06e7\u06d8\u06db\u06da\u06e7\u06e1\u06ec\u06d8\u06d8\u06e5\u06ec\u06e2\u06db\u06e4\u06e5\u06d8\u06db\u06d6\u06e7\u06d8\u06e5\u06e2\u06e1";
                                                    continue innerLoop;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // The branch loop above ends only through labeled continues, so
                                // this case is reached by its own label and never by falling
                                // through.
                                case 519348549:
                                    innerState = "\u06e4\u06da\u06e6\u06d8\u06df\u06e8\u06e0\u06e4\u06e1\u06e4\u06e4\u06e0\u06e2\u06e7\u06e7\u06e7\u06eb\u06e4\u06dc\u06e5\u06dc\u06df\u06e2\u06d9\u06e8\u06e6\u06e0\u06e0\u06e1\u06ec\u06e8\u06e6\u06dc\u06d8\u06d6\u06db\u06e4\u06db\u06e7\u06e6\u06e7\u06e5\u06eb\u06e1\u06e5\u06e2\u06dc\u06e2\u06db\u06ec\u06e0\u06e6\u06d8\u06d7\u06df\u06d7";
                                    continue;
                                case 1728783675:
                                    // Sets the same next state as the effector_model step, so both
                                    // paths continue at the same following step.
                                    state = "\u06e1\u06e1\u06d9\u06db\u06e4\u06e2\u06ec\u06d9\u06eb\u06e4\u06d7\u06eb\u06e2\u06d6\u06d8\u06d8\u06db\u06d6\u06e4\u06e2\u06dc\u06dc\u06d8\u06e4\u06e0\u06dc\u06d8\u06d7\u06e4\u06df\u06d7\u06d9\u06e1\u06d8\u06e8\u06d8\u06ec\u06e1\u06d6\u06da\u06e8\u06e5\u06e2\u06eb\u06e7\u06e5\u06d9\u06e5\u06dc\u06eb\u06e0\u06df\u06d7\u06e8\u06d6\u06d8\u06e8\u06d9\u06e7";
                                    continue outerLoop;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1926818152:
                    // A fixed version-name literal stored under "vn", alongside "vc".
                    paramMap.put("vn", "2.17.48.2505081546");
                    state = "\u06d8\u06e7\u06e8\u06d8\u06e4\u06e0\u06e2\u06eb\u06d7\u06d8\u06dc\u06e5\u06d6\u06d8\u06e2\u06e2\u06e8\u06d8\u06e7\u06db\u06e6\u06e7\u06da\u06e4\u06d8\u06e8\u06e1\u06e6\u06e7\u06e6\u06df\u06d6\u06e6\u06d8\u06e6\u06e4\u06d7\u06da\u06e5\u06db";
                    continue;
                case 2008801994:
                    // Puts the ROM version into the payload; the plain sys_rom_vn field carries
                    // the same value.
                    paramMap.put("rom_vn", DeviceInfo.getRomVersion());
                    state = "\u06e1\u06e6\u06e1\u06ec\u06eb\u06d8\u06d6\u06e6\u06d8\u06e0\u06d6\u06d9\u06dc\u06e2\u06e8\u06da\u06e1\u06e7\u06d8\u06e5\u06d6\u06eb\u06eb\u06e4\u06e8\u06d8\u06d6\u06e0\u06da\u06dc\u06e8\u06db\u06e5\u06e6\u06e5\u06e7\u06dc\u06e8\u06d8\u06ec\u06eb\u06da\u06e5\u06e8\u06df\u06e1\u06e8\u06e8\u06eb\u06eb\u06d8";
                    continue;
                default:
                    // Unmatched values keep the current state and loop again.
                    continue;
            }
        }
    }

    /**
     * The SHA-1 fingerprint of this app's first signing certificate, as upper-case hex pairs
     * joined by colons ("0A:FF:..."), or an empty string when it cannot be read.
     */
    private String getCertFingerprint(Context context) {
        try {
            // GET_SIGNATURES makes the returned PackageInfo carry the signatures array that is
            // read below.
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Returning early avoids indexing an empty or null array. This gives the same empty
            // result as a lookup failure.
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed. A SHA-1 digest is 20 bytes, so the result is
            // 20 hex pairs joined by 19 colons, 59 characters in all.
            byte[] digest = java.security.MessageDigest.getInstance("SHA1")
                    .digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every pair except the first, so the text neither starts nor
                // ends with a separator.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xff turns the signed byte into an int from 0 to 255. For example, byte -16
                // becomes 240 and prints as F0. Locale.US keeps the output in ASCII hex digits.
                sb.append(String.format(java.util.Locale.US, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException e) {
            Logger2.w(e);
            return "";
        }
    }

    /**
     * Builds a sorted list of the installed apps, one "package|label|systemFlag" line each,
     * leaving out packages whose name contains "android". If the list differs from the saved
     * one, it is saved and returned; otherwise an empty string is returned.
     */
    private String collectAppSignature() {
        PackageManager packageManager = context.getPackageManager();
        List<String> names = new ArrayList<>();
        // Flags 0 requests no extra metadata; only packageName, flags and the label are read from
        // each entry.
        Iterator<ApplicationInfo> appIterator = packageManager.getInstalledApplications(0).iterator();
        while (appIterator.hasNext()) {
            ApplicationInfo appInfo = appIterator.next();
            // The test is a substring match anywhere in the name. For example,
            // com.android.settings is left out, just as a package starting with android would be.
            if (appInfo.packageName.contains("android")) {
                continue;
            }
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(appInfo.packageName);
            infoBuilder.append("|");
            // loadLabel returns the app's display label. A label containing "|" or a newline would
            // blur the field and line boundaries of the list.
            infoBuilder.append(appInfo.loadLabel(packageManager));
            infoBuilder.append("|");
            // "1" marks a system app, "0" a user-installed one
            infoBuilder.append((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "1" : "0");
            names.add(infoBuilder.toString());
        }
        // Sorting makes the text independent of the order PackageManager returns apps in, so an
        // unchanged set of apps produces identical text.
        Collections.sort(names, String::compareTo);

        StringBuilder nameBuilder = new StringBuilder();
        Iterator<String> nameIterator = names.iterator();
        while (nameIterator.hasNext()) {
            // Every line, including the last, ends with \n. readAppsFile also adds \n after each
            // line it reads, so an unchanged list read back from the file compares equal.
            nameBuilder.append(nameIterator.next());
            nameBuilder.append("\n");
        }

        // On the first run the saved text is empty, so any non-empty list is saved and returned.
        // With no installed apps left after filtering, both sides are empty and nothing is saved.
        if (!TextUtils.equals(nameBuilder.toString(), getSavedAppList())) {
            saveAppList(nameBuilder.toString());
            return nameBuilder.toString();
        }
        Logger2.log("\u83b7\u53d6\u5230\u7684\u5e94\u7528\u5217\u8868\u65e0\u66f4\u65b0");
        return "";
    }

    /**
     * The app list saved by the last change, as saveAppList wrote it, or an empty string when
     * none was saved yet.
     */
    private String getSavedAppList() {
        // filePath is computed here because it stays null until initFilePath runs. Computing it
        // also creates the directory.
        initFilePath();
        return readAppsFile();
    }

    /**
     * Replaces apps.txt with the given text. A failed write is only logged.
     */
    private void saveAppList(String appList) {
        initFilePath();
        // Append mode is false, so the file is truncated and holds only the newest list.
        try (FileWriter writer = new FileWriter(filePath, false)) {
            writer.write(appList);
        } catch (Exception e) {
            Logger2.error(e, "保存本机已安装应用文件失败");
        }
    }


    /**
     * Recomputes filePath on every call. Since getOpDirectoryPath creates the directory when
     * missing, both reading and saving make sure it exists.
     */
    private void initFilePath() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getOpDirectoryPath());
        stringBuilder.append(File.separator);
        stringBuilder.append("apps.txt");
        filePath = stringBuilder.toString();
    }

    /**
     * Returns the file text with \n restored after every line. For example, a saved "a\nb\n" reads
     * back as "a\nb\n".
     */
    private String readAppsFile() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File file = new File(filePath);
            String line;
            // A missing file gives an empty string. A read error is logged and returns only the
            // lines read before the failure.
            if (file.exists()) {
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                    }
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            Logger2.error(e, "读取本机已安装应用文件失败");
        }
        return stringBuilder.toString();
    }

    /**
     * The muse/op directory on external storage, created when missing.
     */
    private String getOpDirectoryPath() {
        // The child path starts with a slash, but File still joins it under the external storage
        // directory.
        File file = new File(Environment.getExternalStorageDirectory(), "/muse/op");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }
}
