package com.belbevio.muse.desktop.common.view.button;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.NetworkInfo;
import com.huiaichang.sdm.desktoq.R;

import skin.support.content.res.SkinCompatResources;

/**
 * The ott template's network button: one icon while the box is online, another while it is not,
 * both taken from the current skin. The kind of network (a HostUtils.NETWORK_ constant) and the
 * box's address, when known, are read out as the button's description.
 */
public class OttNetworkStatusButton extends AppCompatImageView {
    private int normalIconResId = R.drawable.ott_ic_network;
    private int invalidIconResId = R.drawable.ott_ic_network_disconnect;
    private boolean connected;
    private int networkType = HostUtils.NETWORK_NONE;
    private String ipAddress = "";

    public OttNetworkStatusButton(Context context) {
        this(context, null);
    }

    public OttNetworkStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        refreshIcon();
    }

    public void setNormalIconResId(int resId) {
        normalIconResId = resId;
        refreshIcon();
    }

    public void setInvalidIconResId(int resId) {
        invalidIconResId = resId;
        refreshIcon();
    }

    /** The state and kind of network, networkType one of HostUtils.NETWORK_ constants. */
    public void setStatus(boolean connected, int networkType) {
        this.connected = connected;
        this.networkType = connected ? networkType : HostUtils.NETWORK_NONE;
        refreshIcon();
    }

    /** The state and the box's address on that network ("" when it has none). */
    public void setStatus(boolean connected, String ipAddress) {
        this.connected = connected;
        this.ipAddress = ipAddress == null ? "" : ipAddress;
        if (!connected) networkType = HostUtils.NETWORK_NONE;
        refreshIcon();
    }

    /** The box went online through the given kind of network. */
    public void showConnected(NetworkInfo info) {
        connected = true;
        networkType = toNetworkType(info);
        refreshIcon();
    }

    public void showDisconnected() {
        connected = false;
        networkType = HostUtils.NETWORK_NONE;
        refreshIcon();
    }

    public boolean isConnected() {
        return connected;
    }

    public int getNetworkType() {
        return networkType;
    }

    private static int toNetworkType(NetworkInfo info) {
        if (info == null) {
            return HostUtils.NETWORK_OTHER;
        }
        switch (info) {
            case NETWORK_WIFI:
                return HostUtils.NETWORK_WIFI;
            case NETWORK_ETHERNET:
                return HostUtils.NETWORK_ETHERNET;
            case NETWORK_MOBILE:
                return HostUtils.NETWORK_MOBILE;
            default:
                return HostUtils.NETWORK_OTHER;
        }
    }

    private void refreshIcon() {
        int resId = connected ? normalIconResId : invalidIconResId;
        setImageDrawable(resId == 0 ? null : SkinCompatResources.getDrawable(getContext(), resId));
        StringBuilder description = new StringBuilder(connected ? "online" : "offline");
        if (connected && networkType != HostUtils.NETWORK_NONE) {
            description.append(' ').append(networkName(networkType));
        }
        if (connected && !TextUtils.isEmpty(ipAddress)) {
            description.append(' ').append(ipAddress);
        }
        setContentDescription(description.toString());
    }

    private static String networkName(int networkType) {
        switch (networkType) {
            case HostUtils.NETWORK_ETHERNET:
                return "ethernet";
            case HostUtils.NETWORK_WIFI:
                return "wifi";
            case HostUtils.NETWORK_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }
}
