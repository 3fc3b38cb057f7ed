package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick the U-disks to add songs from. Each device's check mark is kept on its
 * DiskInfo; confirm hands over whether all were ticked and the device list.
 */
public class DeviceSelectDialog {
    /** Receives the choice: all devices ticked, and the devices with their check marks. */
    public interface OnConfirmListener {
        void onConfirm(boolean all, List<DiskInfo> devices);
    }

    private final Context context;
    private List<DiskInfo> devices = new ArrayList<>();
    private OnConfirmListener confirmListener;

    public DeviceSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /** The devices to offer; all of them start ticked. */
    public void setDevices(List<DiskInfo> devices) {
        this.devices = devices == null ? new ArrayList<>() : devices;
        for (DiskInfo device : this.devices) {
            device.setChecked(true);
        }
    }

    public void show() {
        String[] names = new String[devices.size()];
        boolean[] checked = new boolean[devices.size()];
        for (int i = 0; i < devices.size(); i++) {
            names[i] = devices.get(i).getPath();
            checked[i] = devices.get(i).isChecked();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_udisk_add_song_select_devices)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> devices.get(which).setChecked(isChecked))
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onConfirm() {
        boolean all = true;
        for (DiskInfo device : devices) {
            all &= device.isChecked();
        }
        if (confirmListener != null) {
            confirmListener.onConfirm(all, devices);
        }
    }
}
