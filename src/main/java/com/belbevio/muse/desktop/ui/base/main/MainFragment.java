/*
 * Base of the home page that turns four input sources into player, room and dialog actions:
 * callbacks from the local HTTP server, device commands arriving over AIDL, websocket messages
 * from phones, and EventBus order events. initView fetches the view models and registers the
 * listeners. initData attaches the layout, registers observers and the device listener, starts the
 * room service and, depending on the AppConfig2 mode, pulls the room state. Orders pass the same
 * guards (orderGuard, screen switching, a full order list) before they are downloaded through
 * roomViewModel.download or opDataFactory.order. onDestroyView removes what initView registered,
 * and subclasses supply the media-list callbacks, onMediaCallback and the home pager.
 */
package com.belbevio.muse.desktop.ui.base.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.desktop.App;
import com.belbevio.muse.desktop.DeviceInfo;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AiLightRebindEvent;
import com.belbevio.muse.desktop.DbSyncEvent;
import com.belbevio.muse.desktop.PubSongDeleteEvent;
import com.belbevio.muse.desktop.DiskSearchEvent;
import com.belbevio.muse.desktop.DiscoModeEvent;
import com.belbevio.muse.desktop.MovieOrderEvent;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.MediaUpdateEvent;
import com.belbevio.muse.desktop.PlayCtrlUpdateEvent;
import com.belbevio.muse.desktop.AppInfoReporter;
import com.belbevio.muse.desktop.HardwareMuteController;
import com.belbevio.muse.desktop.DisplayController;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.LightController;
import com.belbevio.muse.desktop.DeviceManager;
import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.MainRouter;
import com.belbevio.muse.desktop.MediaListListener;
import com.belbevio.muse.desktop.FileReporter;
import com.belbevio.muse.desktop.OperationTracker;
import com.belbevio.muse.desktop.PubPlayManager;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.MainHelper;
import com.belbevio.muse.desktop.VodStateHolder;
import com.belbevio.muse.desktop.FragmentCallbacks;
import com.belbevio.muse.desktop.MuseVolumeManager;
import com.belbevio.muse.desktop.PlayerCallbacks;
import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.CacheInitializer;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.WebSocketListenerAdapter;
import com.belbevio.muse.desktop.AccountManager;
import com.belbevio.muse.desktop.AppSettingsManager;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.SongDownloadHandler;
import com.belbevio.muse.desktop.TableNoDialog;
import com.belbevio.muse.desktop.SettingsCallbacks;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.SettingsViewModel;
import com.belbevio.muse.desktop.SingerViewModel;
import com.belbevio.muse.desktop.SongViewModel;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.AiLightBinder;
import com.belbevio.muse.desktop.MiAiManager;
import com.belbevio.muse.desktop.StatsEvent;
import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SongTitle;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.LocalMovieResponse;
import com.belbevio.muse.desktop.network.http.response.RoomStateResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.network.http.response.UserMediaResponse;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.MlsListenerAdapter;
import com.belbevio.muse.desktop.network.httpserver.request.AutoDeleteSongRequest;
import com.belbevio.muse.desktop.network.httpserver.request.PubPlayUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.belbevio.muse.desktop.network.websocket.message.MsgAddMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgCavcaPayed;
import com.belbevio.muse.desktop.network.websocket.message.MsgDelMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgExpression;
import com.belbevio.muse.desktop.network.websocket.message.MsgSongTitled;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchDiscoMode;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchLight;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchSound;
import com.belbevio.muse.desktop.network.websocket.message.MsgTopMedia;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.belbevio.muse.desktop.ui.ott.home.HomeListener;
import com.belbevio.muse.desktop.ui.ott.home.PagerListener;
import com.belbevio.muse.desktop.ui.video.ScreenEvent;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.belbevio.muse.desktop.ui.video.layout.main.MainLayoutListener;
import com.belbevio.muse.device.aidl.IDeviceCmdListener;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public abstract class MainFragment extends BaseEventFragment implements FragmentCallbacks.HostListener,
        PlayerCallbacks, NetworkChangeListener, SettingsCallbacks,
        PagerListener,
        MainLayoutListener,
        HomeListener {

    // 播放控制器
    public PlaybackController playbackController;
    // 房间状态管理
    public VodStateHolder roomStateManager;
    // 屏幕控制器
    public VideoController screenController;
    /**
     * Switched to its alarm state by startFireAlarm and back again by stopFireAlarm; nothing else
     * in this class drives it.
     */
    DisplayController lightController;
    /**
     * Holds the room ticket number and the fire-alarm flag. The ticket is written on every room
     * open and read whenever the alarm screen or the ticket label is shown.
     */
    public AppSettingsManager ticketManager;
    /**
     * Service-call state of the room. Room-state responses update it, the HTTP server drives it
     * with a trailing false argument, and the device listener uses the no-argument overloads.
     */
    AccountManager roomServiceController;
    /**
     * Supplies the effect volume and effect mode sent to the device with each effector sound
     * switch; released in onDestroyView.
     */
    MuseVolumeManager volumeController;
    /**
     * Receives every effector report from the device, whatever the control mode is.
     */
    AppInfoReporter configInfoCollector;
    public SystemCtrlManager systemController;
    AppHelper appHelper;
    /**
     * Uploads a shot of the current video view when a websocket message asks for one.
     */
    MainRouter screenshotHelper;
    FileReporter fileReporter;
    /**
     * Maps the room-status keys "1", "2" and "3" to the light codes that commandSender sends to
     * the door light.
     */
    LightController roomStatusMapper;
    /**
     * Receives effector reports only while AppConfig2.isEffectorCtrlMode() is true.
     */
    AppInfoReporter effectorController;
    /**
     * Checked first on every ordering path. When isBlocked() is true, websocket orders are
     * rejected through roomViewModel and EventBus orders are dropped without notice.
     */
    MainHelper orderGuard;
    /**
     * Stopped when the fire alarm starts.
     */
    public HardwareMuteController stateChecker;
    /**
     * Outbound channel to the device: door-light codes, WsCommand strings, sound reports, and the
     * place where deviceCmdListener is registered in initData.
     */
    public DeviceManager commandSender;
    /**
     * Builds and reports OpData records, runs the order-and-download flow that reports back
     * through SongDownloadHandler.Listener, and decides through canToast whether license errors
     * may toast.
     */
    public SettingsStore opDataFactory;
    /**
     * Receives the raw JSON config from the websocket song-record message and uploads with it.
     */
    SongRecordManager songRecordUploader;

    /**
     * Turns an error code plus optional arguments into display text. It is resolved through
     * Lazy.get() at each use, and callers replace an empty result with a generic retry string.
     */
    public Lazy<ConfigResponse2> errorMessageProvider;
    /**
     * Created in initView. It carries MSG_PLAY_MEDIA messages from the play-change listener to
     * playMediaIfNeeded.
     */
    public MainFragment.MessageHandler messageHandler;
    protected SongViewModel songViewModel;
    protected SingerViewModel singerViewModel;

    public RoomViewModel roomViewModel;
    public SettingsViewModel settingsViewModel;
    /**
     * Opens the pay-sing page, the storage settings, the room page, the settings and the stream
     * settings.
     */
    com.belbevio.muse.desktop.AppConfig3 navigator;
    /**
     * Bound to the room and song view models in initView and attached to the decor container in
     * attachAiLayout. It shows guides, storage prompts, EQ and light selections and play-control
     * panels, while screenController drives the video screen itself.
     */
    VideoController viewController;

    /**
     * Built lazily once and then reused; see showLowDiskDialog and showLowDiskAutoRemoveDialog.
     */
    private ConfirmDialog lowDiskDialog;
    private ConfirmDialog autoRemoveDialog;
    /**
     * Created on the first broadcast-mode order and reused for later table-number prompts.
     */
    private TableNoDialog tableNoDialog;
    /** The page's context, kept from initView for the toasts and dialogs. */
    protected android.content.Context context;
    /** Bound by MainFragmentBinder with the box's display controller. */
    DisplayController displayController;
    /** Bound by MainFragmentBinder with the volume controller the AI light follows. */
    com.belbevio.muse.desktop.VolumeController aiLightController;

    /**
     * Handles commands from the local HTTP server. It is added to roomViewModel in initView and
     * removed in onDestroyView. UI work inside it is handed to the main thread through post or
     * runOnUiThread, while player and view-model calls are made directly.
     */
    private MlsListener httpServerListener = new MlsListenerAdapter() {
        // Stores the ticket before openRoom, so the ticket number is already set by the time the
        // room state changes.
        @Override
        public void onOpenRoom(String ticketNo) {
            Logger2.i("MadServer roomStatus openRoom");
            ticketManager.setTicketNo(ticketNo);
            roomStateManager.openRoom();
            commandSender.switchDoorLight(roomStatusMapper.getLightCode("1"));
        }

        // Closes the room state, stops room playback through the view model, then switches the
        // door light to the code mapped from "3".
        @Override
        public void onCloseRoom() {
            Logger2.i("MadServer roomStatus closeRoom");
            roomStateManager.closeRoom();
            roomViewModel.stopOnRoomClose();
            commandSender.switchDoorLight(roomStatusMapper.getLightCode("3"));
        }

        // Changes only the door light, using the code mapped from "2"; the room state is left as
        // it is.
        @Override
        public void onCleanRoom() {
            Logger2.i("MadServer roomStatus cleanRoom");
            commandSender.switchDoorLight(roomStatusMapper.getLightCode("2"));
        }

        @Override
        public void onPowerOff() {
            Logger2.i("MadServer powerOff");
            systemController.powerOff();
        }

        @Override
        public void onReboot() {
            Logger2.i("MadServer reboot");
            systemController.reboot();
        }

        // The false argument is what separates this from the device-listener path, which calls the
        // no-argument overload.
        @Override
        public void onServiceCall(String callStatus) {
            Logger2.i("MadServer roomService call: %s", callStatus);
            roomServiceController.callService(callStatus, false);
        }

        @Override
        public void onServiceCancel(String cancelStatus) {
            Logger2.i("MadServer roomService cancel: %s", cancelStatus);
            roomServiceController.cancelService(cancelStatus, false);
        }

        @Override
        public void onTicketChanged(String ticketNo) {
            roomViewModel.updateRoomState(ticketNo);
        }

        // Every progress update goes to the view model first. Only in cloud mode are the end
        // states acted on: progress -1 handles a failure by error code, and progress 100 handles
        // success. Any other progress value only updates the view model.
        @Override
        public void onSongDownloadUpdate(SongDownloadUpdateRequest request) {
            roomViewModel.updateDownload(request);

            // 仅云点歌处理下载结果
            if (AppConfig2.isCloudMode()) {
                if (request.progress == -1) {
                    // 下载错误
                    switch (request.errcode) {
                        // For these two codes, an expired license with the check enabled rewrites
                        // the code to 10000903 before the message is looked up. The error is
                        // skipped when the media is neither playing nor tracked and download
                        // notices are off. showDownloadError accepts 10000903, 10000904 and
                        // 10000905, so this path always clears authorization and may toast.
                        case 10000904:
                        case 10000905: {
                            if (roomViewModel.isLicenseExpired() && roomViewModel.isLicenseCheckEnabled()) {
                                request.errcode = 10000903;
                            }
                            if (!isCurrentMedia(request.media_id)
                                    && !roomViewModel.containsMedia(request.media_id)
                                    && !roomViewModel.isDownloadNoticeEnabled()) {
                                break;
                            }
                            String msg = errorMessageProvider.get().getMessage(request.errcode, request.args);
                            // An empty provider message falls back to the generic retry text, so
                            // the toast always has something to show.
                            String finalMsg = TextUtils.isEmpty(msg)
                                    ? MainFragment.this.context.getString(R.string.download_fail_confirm_retry)
                                    : msg;
                            showDownloadError(request.errcode, finalMsg);
                            break;
                        }

                        // If the failing media is the one playing, the pay-sing page opens unless
                        // paySing is configured. If it is only queued in the view model, the retry
                        // dialog is shown instead. The dialog is posted because this callback runs
                        // off the UI path.
                        case 20010203:
                            // 正在播放的歌需要收费提示
                            if (isCurrentMedia(request.media_id)) {
                                if (!AppConfig2.songConfig.paySing) {
                                    post(this::onPaySingRequired);
                                }
                                break;
                            }
                            if (roomViewModel.containsMedia(request.media_id)) {
                                post(() -> showDownloadFailForRequest(request));
                            }
                            break;

                        // Marks the media unavailable in the view model; no dialog is shown.
                        case 20010303:
                            roomViewModel.onMediaUnavailable(request.media_id);
                            break;

                        case 20010502:
                            post(this::showLowDiskDialogAction);
                            break;

                        // The auto-remove notice appears only when the failed media is still
                        // tracked by the view model.
                        case 20010506:
                            if (roomViewModel.containsMedia(request.media_id)) {
                                post(this::showLowDiskAutoRemoveAction);
                            }
                            break;

                        // Any other error code shows the retry dialog for tracked media.
                        // showDownloadFailDialog posts the dialog itself, so no post is needed
                        // here.
                        default:
                            if (roomViewModel.containsMedia(request.media_id)) {
                                showDownloadFailDialog(roomViewModel.findMedia(request.media_id), request.errcode,
                                        request.args);
                            }
                            break;
                    }

                    // Removal runs after the switch because several cases test containsMedia
                    // first. Removing the media earlier would hide it from those checks and
                    // suppress their dialogs.
                    if (roomViewModel.containsMedia(request.media_id)) {
                        roomViewModel.removeMedia(request.media_id);
                    }

                } else if (request.progress == 100) {
                    // 下载成功
                    if (roomViewModel.containsMedia(request.media_id)) {
                        roomViewModel.removeMedia(request.media_id);
                    }

                    // Called on every successful completion, whether or not the media was tracked.
                    roomViewModel.onDownloadComplete();
                }
            }
        }

        private void onPaySingRequired() {
            navigator.showPaySing();
        }

        private void showDownloadFailForRequest(SongDownloadUpdateRequest request) {
            showDownloadFailDialog(roomViewModel.findMedia(request.media_id), request.errcode, request.args);
        }

        private void showLowDiskDialogAction() {
            showLowDiskDialog();
        }

        private void showLowDiskAutoRemoveAction() {
            showLowDiskAutoRemoveDialog();
        }

        // Compares ids with TextUtils.equals. It is false when nothing is playing; a null id only
        // matches a playing media whose id is also null.
        private boolean isCurrentMedia(String mediaId) {
            Media mediaItem = playbackController.getCurrentMedia();
            if (mediaItem != null
                    && TextUtils.equals(mediaItem.getMediaId(), mediaId)) {
                return true;
            }

            return false;
        }

        // The alarm screen and alarm mode are switched on the UI thread, while the player is told
        // directly on the callback thread. The off handler mirrors this order.
        @Override
        public void onFireAlarmOn() {
            Logger2.i("MadServer fireAlarmOn");
            MainFragment.this.getActivity().runOnUiThread(this::showFireAlarm);
            playbackController.fireAlarmOn();
        }

        private void showFireAlarm() {
            screenController.showFireAlarm(ticketManager.getTicketNo());
            startFireAlarm();
        }

        @Override
        public void onFireAlarmOff() {
            Logger2.i("MadServer fireAlarmOff");
            MainFragment.this.getActivity().runOnUiThread(this::hideFireAlarm);
            playbackController.fireAlarmOff();
        }

        private void hideFireAlarm() {
            screenController.hideFireAlarm();
            stopFireAlarm();
        }

        @Override
        public void onRoomPair(String roomCode, String roomKey) {
            roomViewModel.pairRoom(roomCode, roomKey);
        }

        // Returns at once on a null or empty list. With auto-remove on, the songs are already gone
        // and a toast says so. Otherwise a confirm dialog warns that storage is full and the view
        // model is flagged. Example: three songs with auto-remove off format the first song's name
        // and the count 3 into auto_remove_songs_full_notice.
        @Override
        public void onAutoDeleteSong(AutoDeleteSongRequest request) {
            List<Song> songs = request.songs;
            if (songs == null || songs.size() == 0) {
                return;
            }

            String msg;
            if (settingsViewModel.isAutoRemove()) {
                if (songs.size() == 1) {
                    msg = String.format(MainFragment.this.getString(R.string.code_auto_remove_song_notice),
                            songs.get(0).getMediaName());
                } else {
                    msg = String.format(MainFragment.this.getString(R.string.auto_remove_songs_notice),
                            songs.get(0).getMediaName(),
                            Integer.valueOf(songs.size()));
                }
                // paySing suppresses only the notice itself; the choice of message has already
                // been made.
                if (!AppConfig2.songConfig.paySing) {
                    post(() -> showAutoRemoveNotice(msg));
                }
            } else {
                if (songs.size() == 1) {
                    msg = String.format(MainFragment.this.getString(R.string.auto_remove_song_full_notice),
                            songs.get(0).getMediaName());
                } else {
                    msg = String.format(MainFragment.this.getString(R.string.auto_remove_songs_full_notice),
                            songs.get(0).getMediaName(),
                            Integer.valueOf(songs.size()));
                }
                if (!AppConfig2.songConfig.paySing) {
                    post(() -> showAutoRemoveDialog(msg));
                }

                // Set even when paySing suppresses the dialog, so the storage-full state never
                // depends on the UI.
                roomViewModel.setStorageFull(true);
            }
        }

        private void showAutoRemoveNotice(String msg) {
            ToastUtils.show(MainFragment.this.getContext(), msg);
        }

        private void showAutoRemoveDialog(String msg) {
            new ConfirmDialog.ConfirmDialogBuilder(MainFragment.this.getContext())
                    .setLayout(R.layout.ott_dialog_confirm)
                    .setMessage(msg)
                    .setCancelable(true)
                    .hideTitle()
                    .showCancel()
                    .create()
                    .show();
        }

        // Only two codes are acted on; every other code is only logged. 20010508 stores the
        // argument as the download error and toasts the message. 20010509 shows the
        // storage-authorization prompt, and only when storagePermissionAuth is enabled.
        @Override
        public void onMlsCodeReport(int code, String arg) {
            Logger2.i("MadServer MLS codeReport: %s, arg: %s", Integer.valueOf(code), arg);

            if (code == 20010508) {
                roomViewModel.setDownloadError(arg);
                String msg = errorMessageProvider.get().getMessage(20010508, arg);

                post(() -> showErrorToast(msg));
            } else if (code == 20010509 && AppConfig2.songConfig.data.storagePermissionAuth) {
                String msg = errorMessageProvider.get().getMessage(20010509, arg);

                post(() -> applyStorageCode(msg));
            }
        }

        private void showErrorToast(String msg) {
            ToastUtils.show(MainFragment.this.context, msg);
        }

        private void applyStorageCode(String msg) {
            viewController.showStorageAuth(msg);
        }

        @Override
        public void onRoomCtrlOn() {
            Logger2.d("closeRoomCtrlOn");
            roomViewModel.setRoomCtrlClosed(true);
        }

        // After room control is released, an already open room re-runs the onRoomOpened hook. That
        // hook is empty in this class and is meant for subclasses.
        @Override
        public void onRoomCtrlOff() {
            Logger2.d("closeRoomCtrlOff");
            roomViewModel.setRoomCtrlClosed(false);

            if (roomStateManager.isOpened()) {
                MainFragment.this.onRoomOpened();
            }
        }

        @Override
        public void onStatusChanged(int first, int second) {

        }

        @Override
        public void onPubPlayUpdate(PubPlayUpdateRequest request) {

        }

        @Override
        public void onRoomStatusUpdate(String roomCtrl) {

        }

        @Override
        public void onStateReset() {

        }

        @Override
        public void onQrcodeUpdate(String qrcode) {
            roomViewModel.updateQrcode(qrcode);
        }

        @Override
        public void onMarqueeUpdate(Agent agent) {
            roomViewModel.applyAgent(agent);
        }
    };

    /**
     * Commands from the device service. As an AIDL Stub, its methods run on binder threads, so the
     * one direct view change (light selection) is posted. The listener is registered through
     * commandSender.setDeviceCmdListener in initData.
     */
    private IDeviceCmdListener deviceCmdListener = new IDeviceCmdListener.Stub() {

        @Override
        public void onCallService() {
            Logger2.i("deviceCmdListener roomService call");
            roomServiceController.callService();
        }

        @Override
        public void onCancelService() {
            Logger2.i("deviceCmdListener roomService cancel");
            roomServiceController.cancelService();
        }

        @Override
        public void onReplay() {
            Logger2.i("deviceCmdListener onReplay");
            playbackController.replay();
        }

        @Override
        public void onSwitchMedia() {
            Logger2.i("deviceCmdListener onSwitchMedia");
            playbackController.switchMedia();
        }

        @Override
        public void onSwitchVoice() {
            Logger2.i("deviceCmdListener onSwitchVoice");
            playbackController.switchVoice();
        }

        @Override
        public void onSwitchSilenceStatus() {
            Logger2.i("deviceCmdListener onSwitchSilenceStatus");
            playbackController.switchSilence();
        }

        @Override
        public void onSwitchPlayStatus() {
            Logger2.i("deviceCmdListener onSwitchPlayStatus");
            playbackController.switchPlayStatus();
        }

        @Override
        public void onIncrMusicVolume() {
            Logger2.i("deviceCmdListener onIncrMusicVolume");
            playbackController.incrDeviceMusicVolume();
        }

        @Override
        public void onDecrMusicVolume() {
            Logger2.i("deviceCmdListener onDecrMusicVolume");
            playbackController.decrDeviceMusicVolume();
        }

        @Override
        public void onSetMusicVolume(int volume) {
            Logger2.i("deviceCmdListener onSetMusicVolume: %s", Integer.valueOf(volume));
            playbackController.setMusicVolume(volume);
        }

        // Passes true to incrMicVolume and decrMicVolume; the websocket handlers pass false for
        // the same actions.
        @Override
        public void onIncrMicVolume() {
            Logger2.i("deviceCmdListener onIncrMicVolume");
            playbackController.incrMicVolume(true);
        }

        @Override
        public void onDecrMicVolume() {
            Logger2.i("deviceCmdListener onDecrMicVolume");
            playbackController.decrMicVolume(true);
        }

        // Passes true to switchLight, where the websocket path passes false. The matching light is
        // also selected on the UI.
        @Override
        public void onSwitchLight(String model) {
            Logger2.i("deviceCmdListener onSwitchLight: %s", model);
            playbackController.switchLight(model, true);
            post(() -> applyLight(model));
        }

        private void applyLight(String model) {
            viewController.selectLight(model);
        }

        @Override
        public void onSwitchSound(String sound) {
            Logger2.i("deviceCmdListener onSwitchSound");
            playbackController.switchSound(sound);
        }

        @Override
        public void onIncrTone() {
            Logger2.i("deviceCmdListener onIncrTone");
            playbackController.incrTone();
        }

        @Override
        public void onDecrTone() {
            Logger2.i("deviceCmdListener onDecrTone");
            playbackController.decrTone();
        }

        @Override
        public void onStdTone() {
            Logger2.i("deviceCmdListener onStdTone");
            playbackController.stdTone();
        }

        @Override
        public void onExpression(String expression) {
            Logger2.i("deviceCmdListener onExpression: %s.", expression);
        }

        // Marks the effector as present. In central control mode, brand "03" with model "01" turns
        // ToggleFlags.defaultOn off, so from then on the websocket silence and music-volume
        // handlers act on the local player instead of sending WsCommand strings. Example: central
        // mode with brand "03"/"01" leaves defaultOn false, and onNextTrack then calls
        // playbackController.switchSilence().
        @Override
        public void onEffector(String brand, String model) {
            Logger2.i("deviceCmdListener onEffector: %s, model: %s.", brand, model);

            AppConfig2.ToggleFlags.enabled = true;

            if (AppConfig2.isCentralCtrlMode() && "03".equals(brand) && "01".equals(model)) {
                Logger2.i("deviceCmdListener disable effector music ctrl");
                AppConfig2.ToggleFlags.defaultOn = false;
            }

            if (AppConfig2.isEffectorCtrlMode()) {
                effectorController.reportEffector(brand, model);
            }

            configInfoCollector.reportEffector(brand, model);

            // When neither central nor effector control applies, the view model's music volume is
            // pushed to the player again after the effector appears.
            if (!AppConfig2.isCentralCtrlMode() && !AppConfig2.isEffectorCtrlMode()) {
                playbackController.setMusicVolume(roomViewModel.getMusicVolume());
            }
        }

        @Override
        public void onMicAiOn(int micId) {
            Logger2.i("deviceCmdListener onMicAiOn: %s", Integer.valueOf(micId));

            MiAiManager.getInstance().report(StatsEvent.F70);
        }

        @Override
        public void onMicAiOff(int micId) {
            Logger2.i("deviceCmdListener onMicAiOff: %s", Integer.valueOf(micId));
        }

        @Override
        public void onMicBattery(int micId, int status) {
            Logger2.i("deviceCmdListener onMicBattery: %s, status: %s.", Integer.valueOf(micId),
                    Integer.valueOf(status));
        }

        // The device reports the central-control address here, and the AI light is bound to that
        // mac and ip.
        @Override
        public void OnCentralCtrl(String mac, String ip) {
            Logger2.i("ServerMain deviceCmdListener OnCentralCtrl mac: %s, ip: %s", mac, ip);

            MainFragment.this.initAiLight(mac, ip);
        }

        @Override
        public void onPowerOff() {
            Logger2.i("deviceCmdListener onPowerOff");
            systemController.powerOff();
        }
    };

    /**
     * Subscribes to one room-state fetch and keeps the subscription through addDisposable.
     * initData calls this in three modes and onNetConnected calls it again, so each call starts a
     * new fetch.
     */
    protected void openRoomState() {
        MainFragment fragment = MainFragment.this;
        addDisposable(roomViewModel.getRoomState()
                .subscribe(fragment::handleRoomState,
                        fragment::onRoomStateError));
    }


    /**
     * A valid response in the open state stores the ticket and opens the room. A valid response
     * that is not open, or any invalid response, marks the room closed, and the call state is
     * updated only for valid responses. The fire-alarm flag is applied in every case, so the alarm
     * screen follows the server even when the room is closed.
     */
    private void handleRoomState(RoomStateResponse data) {
        if (data.isOK()) {
            if (data.isInOpenState()) {
                ticketManager.setTicketNo(data.getTicketNo());
                roomStateManager.openRoom();
            } else {
                roomStateManager.setClosed();
            }

            roomServiceController.updateCallState(data.getCallStatus(), data.getCallType());
        } else {
            roomStateManager.setClosed();
        }

        if (data.isFireAlarmOn()) {
            screenController.showFireAlarm(ticketManager.getTicketNo());
            startFireAlarm();
            playbackController.fireAlarmOn();
        } else {
            screenController.hideFireAlarm();
            stopFireAlarm();
        }
    }

    /**
     * A failed fetch is treated as a closed room.
     */
    private void onRoomStateError(Throwable error) {
        roomStateManager.setClosed();
    }

    /**
     * Order of steps: the screen enters alarm mode, the alarm flag is set on ticketManager, the
     * alarm light turns on, and stateChecker stops. stopFireAlarm undoes the first three.
     */
    public void startFireAlarm() {
        screenController.enterAlarmMode();
        ticketManager.setFireAlarmActive(true);
        // 红灯
        lightController.alarmOn();
        stateChecker.stop();
    }

    public void stopFireAlarm() {
        screenController.exitAlarmMode();
        ticketManager.setFireAlarmActive(false);
        lightController.alarmOff();
    }

    /**
     * Handles phone messages pushed over the websocket. Each handler is described by what its body
     * does, since several method names differ from the action they perform. The listener is added
     * to roomViewModel in initView and removed in onDestroyView.
     */
    private WebSocketListenerAdapter webSocketListener = new WebSocketListenerAdapter() {

        // Order guards, in order: a null media is ignored, screen switching drops the order
        // silently, a blocked orderGuard rejects it, and a full list toasts and rejects it. After
        // that the media type picks the lookup. The type checks are separate ifs, so a media that
        // passes several of them starts several lookups.
        @Override
        public void onMediaAdded(MsgAddMedia.AddMedia addMedia) {
            Media mediaItem = addMedia.getMedia();
            if (mediaItem == null) {
                return;
            }

            Logger2.i("Main WS onAddMedia %s from %s",
                    mediaItem.getMediaName(), addMedia.getNickname());

            // 切屏状态不接收
            if (roomStateManager.isSwitchingScreen()) {
                return;
            }

            if (orderGuard.isBlocked()) {
                roomViewModel.rejectWsOrder();
                return;
            }

            // 点歌列表已满
            if (roomViewModel.isOrderListFull()) {

                // The over-limit toast hops to the main thread through Observable.just(0), because
                // the websocket callback thread cannot show it.
                addDisposable(Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showAddOverLimit, Logger2::w));

                roomViewModel.rejectWsOrder();
                return;
            }

            if (mediaItem.isSong()) {
                // The false second argument here contrasts with true in onMediaTopped. The song
                // response is observed on the main thread because onAddSongInfo may start the
                // ordered download flow.
                addDisposable(roomViewModel.getSongInfo(mediaItem, false, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onAddSongInfo(mediaItem, response),
                                this::onAddSongError));
            }
            if (mediaItem.isMovie()) {
                // Movie lookups have no observeOn, and their callbacks only log.
                addDisposable(roomViewModel.getLocalMovieInfo(mediaItem, false)
                        .subscribe(response -> onAddMovieInfo(mediaItem, response),
                                this::onAddMovieError));
            }
            // Local user audio and MV skip the lookup and go straight to the ordered flow on the
            // main thread.
            if (mediaItem.isUserAudio() || mediaItem.isUserMv()) {
                addDisposable(Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onAddUserMedia(mediaItem, result),
                                Logger2::w));
            }
            if (mediaItem.isUserVideo()) {
                addDisposable(roomViewModel.getUserMedia(mediaItem, false)
                        .subscribe(response -> onAddUserVideo(mediaItem, response),
                                this::onAddUserVideoError));
            }
        }

        private void showAddOverLimit(Integer result) {
            ToastUtils.showError(MainFragment.this.context, R.string.orderlist_over_limit);
        }

        // The OpData is tagged with src "ws". The download runs only when the response says it is
        // needed, and the "order_song" operation is tracked afterwards either way. onTopSongInfo
        // tracks first and downloads second.
        private void onAddSongInfo(Media mediaItem, SongResponse response) {
            Logger2.d("getSongInfo %s", mediaItem.getMediaName());
            OpData data = opDataFactory.createOpData((Song) mediaItem);
            data.setSrc("ws");
            if (response.isNeedDownload()) {
                downloadMediaWithData(response.getSong(), false, data);
            }

            OperationTracker.getInstance().track("ws", "order_song", data);
        }

        private void onAddSongError(Throwable error) {

        }

        private void onAddMovieInfo(Media mediaItem, LocalMovieResponse response) {
            Logger2.d("getLocalMovieInfo %s", mediaItem.getMediaName());
        }

        private void onAddMovieError(Throwable error) {

        }

        private void onAddUserMedia(Media mediaItem, Integer result) {
            orderMediaAgain(mediaItem, false);
        }

        // Users' videos are ordered again only when the lookup says they still need a download.
        private void onAddUserVideo(Media mediaItem, UserMediaResponse response) {
            Logger2.d("getUserMedia %s", mediaItem.getMediaName());

            if (response.isNeedDownload()) {
                orderMediaAgain(mediaItem, false);
            }
        }

        private void onAddUserVideoError(Throwable error) {

        }

        // Any raw websocket message shows the mobile-control banner; the text itself is not read.
        @Override
        public void onRawMessage(String message) {
            screenController.showBanner(ScreenEvent.MOBILE_CTRL);
        }

        // Deletion runs straight on the view model, without the screen-switch or order guards.
        @Override
        public void onMediaDeleted(MsgDelMedia.DelMedia delMedia) {
            Logger2.i("Main WS onDelMedia %s", delMedia.getMediaId());
            roomViewModel.deleteMedia(delMedia.getMediaId());
        }

        // Follows the same guards as onMediaAdded, but passes true as the top flag to each lookup
        // and to the ordered flow, so the media goes to the front of the list.
        @Override
        public void onMediaTopped(MsgTopMedia.TopMedia topMedia) {
            Media mediaItem = topMedia.getMedia();
            if (mediaItem == null) {
                return;
            }

            Logger2.i("Main WS onTopMedia %s from %s",
                    mediaItem.getMediaName(), topMedia.getNickname());

            // 切屏状态不接收
            if (roomStateManager.isSwitchingScreen()) {
                return;
            }

            if (orderGuard.isBlocked()) {
                roomViewModel.rejectWsOrder();
                return;
            }

            // 点歌列表已满
            if (roomViewModel.isOrderListFull()) {

                addDisposable(Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showTopOverLimit, Logger2::w));

                roomViewModel.rejectWsOrder();
                return;
            }

            if (mediaItem.isSong()) {
                addDisposable(roomViewModel.getSongInfo(mediaItem, true, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onTopSongInfo(mediaItem, response),
                                this::onTopSongError));
            }
            if (mediaItem.isMovie()) {
                addDisposable(roomViewModel.getLocalMovieInfo(mediaItem, true)
                        .subscribe(response -> onTopMovieInfo(mediaItem, response),
                                this::onTopMovieError));
            }
            if (mediaItem.isUserAudio() || mediaItem.isUserMv()) {
                addDisposable(Observable.just(Integer.valueOf(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onTopUserMedia(mediaItem, result),
                                Logger2::w));
            }

            if (mediaItem.isUserVideo()) {
                addDisposable(roomViewModel.getUserMedia(mediaItem, true)
                        .subscribe(response -> onTopUserVideo(mediaItem, response),
                                this::onTopUserVideoError));
            }
        }

        private void onTopSongError(Throwable error) {

        }

        private void showTopOverLimit(Integer result) {
            ToastUtils.showError(MainFragment.this.context, R.string.orderlist_over_limit);
        }

        private void onTopSongInfo(Media mediaItem, SongResponse response) {
            Logger2.d("getSongInfo %s", mediaItem.getMediaName());
            OpData data = opDataFactory.createOpData((Song) mediaItem);
            data.setSrc("ws");
            OperationTracker.getInstance().track("ws", "top_song", data);
            if (response.isNeedDownload()) {
                downloadMediaWithData(response.getSong(), true, data);
            }
        }

        private void onTopMovieError(Throwable error) {

        }

        private void onTopMovieInfo(Media mediaItem, LocalMovieResponse response) {
            Logger2.d("getLocalMovieInfo %s", mediaItem.getMediaName());
        }

        private void onTopUserVideoError(Throwable error) {

        }

        private void onTopUserVideo(Media mediaItem, UserMediaResponse response) {
            Logger2.d("getUserVideo %s", mediaItem.getMediaName());

            if (response.isNeedDownload()) {
                orderMediaAgain(mediaItem, true);
            }
        }

        private void onTopUserMedia(Media mediaItem, Integer result) {
            orderMediaAgain(mediaItem, true);
        }

        // Replays the current media unless the screen is switching.
        @Override
        public void onPlayStarted() {
            Logger2.i("Main WS onReplay");

            // 切屏状态不接收
            if (roomStateManager.isSwitchingScreen()) {
                return;
            }

            playbackController.replay();
        }

        // Skips to the next media on the main thread, reached through Observable.just(0). Errors
        // and completion are ignored, and nothing happens while the screen is switching.
        @Override
        public void onPlayStopped() {
            Logger2.i("Main WS onSwitchMedia");
            // 切屏状态不接收
            if (roomStateManager.isSwitchingScreen()) {
                return;
            }

            Observable.just(Integer.valueOf(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object result) {
                            handleSwitchMedia((Integer) result);
                        }

                        private void handleSwitchMedia(Integer result) {
                            playbackController.skipMedia();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable error) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }

        // Switches the voice track; there is no guard.
        @Override
        public void onVolumeChanged() {
            Logger2.i("Main WS onSwitchVoice");
            playbackController.switchVoice();
        }

        // Toggles silence. In central control with defaultOn still set, the toggle goes to the
        // device as a command; otherwise the local player toggles.
        @Override
        public void onNextTrack() {
            Logger2.i("Main WS onSwitchSilenceStatus");
            if (AppConfig2.isCentralCtrlMode() && AppConfig2.ToggleFlags.defaultOn) {
                commandSender.send(WsCommand.SWITCH_SILENCE_STATUS.toString());
            } else {
                playbackController.switchSilence();
            }
        }

        // Toggles play and pause on the local player unless the screen is switching.
        @Override
        public void onPreviousTrack() {
            Logger2.i("Main WS onSwitchPlayStatus");

            // 切屏状态不接收
            if (roomStateManager.isSwitchingScreen()) {
                return;
            }

            playbackController.switchPlayStatus();
        }

        // Raises the music volume; onSeekStarted lowers it. Both forward to the device only in
        // central control with defaultOn set, and change the local player otherwise.
        @Override
        public void onSeekFinished() {
            Logger2.i("Main WS onIncrMusicVolume");
            if (AppConfig2.isCentralCtrlMode() && AppConfig2.ToggleFlags.defaultOn) {
                commandSender.send(WsCommand.INCR_MUSIC_VOLUME.toString());
            } else {
                playbackController.incrMusicVolume();
            }
        }

        @Override
        public void onSeekStarted() {
            Logger2.i("Main WS onDecrMusicVolume");
            if (AppConfig2.isCentralCtrlMode() && AppConfig2.ToggleFlags.defaultOn) {
                commandSender.send(WsCommand.DECR_MUSIC_VOLUME.toString());
            } else {
                playbackController.decrMusicVolume();
            }
        }

        // Raises the mic volume; onShuffleChanged lowers it. Unlike the music volume, these
        // forward in either central or effector control mode and ignore defaultOn.
        @Override
        public void onRepeatChanged() {
            Logger2.i("Main WS onIncrMicVolume");
            if (AppConfig2.isCentralCtrlMode() || AppConfig2.isEffectorCtrlMode()) {
                commandSender.send(WsCommand.INCR_MIC_VOLUME.toString());
            } else {
                playbackController.incrMicVolume(false);
            }
        }

        @Override
        public void onShuffleChanged() {
            Logger2.i("Main WS onDecrMicVolume");
            if (AppConfig2.isCentralCtrlMode() || AppConfig2.isEffectorCtrlMode()) {
                commandSender.send(WsCommand.DECR_MIC_VOLUME.toString());
            } else {
                playbackController.decrMicVolume(false);
            }
        }

        // Raises the mixed volume; onLightOn lowers it. Both forward only in central control mode.
        @Override
        public void onLightOff() {
            Logger2.i("Main WS onIncrMixedVolume");
            if (AppConfig2.isCentralCtrlMode()) {
                commandSender.send(WsCommand.INCR_MIXED_VOLUME.toString());
            } else {
                playbackController.incrMixedVolume();
            }
        }

        @Override
        public void onLightOn() {
            Logger2.i("Main WS onDecrMixedVolume");
            if (AppConfig2.isCentralCtrlMode()) {
                commandSender.send(WsCommand.DECR_MIXED_VOLUME.toString());
            } else {
                playbackController.decrMixedVolume();
            }
        }

        @Override
        public void onLightSwitched(MsgSwitchLight.SwitchLight light) {
            Logger2.i("Main WS onSwitchLight");
            playbackController.switchLight(light.getId(), false);
        }

        // With EQ audio enabled, only the EQ selection on the UI changes. Otherwise the effect is
        // applied on the UI thread, and the device is told the sound id, the effect volume
        // truncated to an int (for example 7.9 becomes 7), and the effect mode.
        @Override
        public void onSoundSwitched(MsgSwitchSound.SwitchSound sound) {
            if (AppConfig2.songConfig.audio.EQ) {
                Logger2.i("Main WS onSwitchSound EQ id: %s", sound.getId());
                String id = sound.getId();
                post(() -> selectEqSound(id));
            } else {
                Logger2.i("Main WS onSwitchSound effector id: %s", sound.getId());
                post(() -> applySoundEffect(sound));

                // 上报中控
                commandSender.sendSound(sound.getId(),
                        (int) volumeController.getEffectVolume(),
                        volumeController.getEffectMode());
            }
        }

        private void selectEqSound(String eqCode) {
            viewController.selectEq(eqCode);
        }

        private void applySoundEffect(MsgSwitchSound.SwitchSound sound) {
            playbackController.switchSound(sound.getId());
        }

        // Sends OPEN_AC to the device; onDoorClosed sends CLOSE_AC. Neither touches the player.
        @Override
        public void onDoorOpened() {
            Logger2.i("Main WS onOpenAC");
            commandSender.send(WsCommand.OPEN_AC.toString());
        }

        @Override
        public void onDoorClosed() {
            Logger2.i("Main WS onCloseAC");
            commandSender.send(WsCommand.CLOSE_AC.toString());
        }

        // Raises the tone on the local player and also sends INCR_TONE. The two tone handlers
        // below likewise act on the player and the device together, rather than choosing one of
        // them.
        @Override
        public void onMuteChanged() {
            Logger2.i("Main WS onIncrTone");
            playbackController.incrTone();
            commandSender.send(WsCommand.INCR_TONE.toString());
        }

        @Override
        public void onScreenHidden() {
            Logger2.i("Main WS onDecrTone");
            playbackController.decrTone();
            commandSender.send(WsCommand.DECR_TONE.toString());
        }

        @Override
        public void onScreenShown() {
            Logger2.i("Main WS onStdTone");
            playbackController.stdTone();
            commandSender.send(WsCommand.STD_TONE.toString());
        }

        // Toggles the screen status in the view model.
        @Override
        public void onKeyPressed() {
            Logger2.i("Main WS onSwitchScreenStatus");
            roomViewModel.switchScreenStatus();
        }

        // Sends OPEN_LIGHT; onRoomEntered sends CLOSE_LIGHT.
        @Override
        public void onKeyReleased() {
            Logger2.i("Main WS onOpenLight");
            commandSender.send(WsCommand.OPEN_LIGHT.toString());
        }

        @Override
        public void onRoomEntered() {
            Logger2.i("Main WS onCloseLight");
            commandSender.send(WsCommand.CLOSE_LIGHT.toString());
        }

        // The toggle runs first, so isAutoLight() already returns the new value passed to the
        // player.
        @Override
        public void onRoomLeft() {
            Logger2.i("Main WS onSwitchAutoLight");
            roomViewModel.switchAutoLight();
            playbackController.setAutoLight(roomViewModel.isAutoLight());
        }

        @Override
        public void onConfigUpdated(PlayCtrl conf1, PlayCtrl conf2,
                                    DoorLight lightControl, SoundLightConf soundLightConf) {
            Logger2.i("Main WS onUpdatePlayCtrlConf");
            roomViewModel.updatePlayCtrlConf(conf1, conf2, lightControl, soundLightConf);
        }

        // Acts only when song titles are enabled and the message's song id equals the playing
        // media's id. A SongTitle marked titled 1 is then built from the message and shown on the
        // UI thread with the view model's title config.
        @Override
        public void onSongTitled(MsgSongTitled.SongTitleInfo message) {
            if (AppConfig2.songTitleEnabled) {

                if (playbackController.getCurrentMedia() != null
                        && TextUtils.equals(message.song_id, playbackController.getCurrentMedia().getMediaId())) {
                    SongTitle songTitle = new SongTitle();
                    songTitle.setTitled(1);
                    songTitle.song_id = message.song_id;
                    songTitle.song_name = message.song_name;
                    songTitle.message = message.message;
                    songTitle.song_singers = message.song_singers;
                    songTitle.nickname = message.getNickname();

                    songTitle.headimgurl = message.getHeadimgurl();
                    songTitle.unionid = message.getUnionid();

                    post(() -> applySongTitle(songTitle));
                }

            }
        }

        private void applySongTitle(SongTitle songTitle) {
            screenController.showSongTitle(songTitle, roomViewModel.getSongTitleConfig());
        }

        @Override
        public void onExpression(MsgExpression.Expression expression) {
            Logger2.i("Main WS onExpression");
        }

        // Ignored unless this page is resumed and visible, and also ignored in U-disk mode. The
        // switch itself is posted to the UI thread.
        @Override
        public void onDiscoModeSwitched(MsgSwitchDiscoMode.SwitchDiscoMode discoMode) {
            Logger2.i("Main WS onSwitchDiscoMode: %s", Integer.valueOf(discoMode.getMode()));

            if (!MainFragment.this.isForeground()) {
                return;
            }

            // U盘播放模式下不切换
            if (roomViewModel.isUDiskMode()) {
                Logger2.i("Main WS onSwitchDiscoMode failed: uDisk mode");
                return;
            }

            post(() -> applyDiscoMode(discoMode));
        }

        // A non-zero mode posts DiscoModeEvent before switching; mode 0 switches without the
        // event.
        private void applyDiscoMode(MsgSwitchDiscoMode.SwitchDiscoMode discoMode) {
            if (discoMode.getMode() != 0) {
                EventBus.getDefault().post(new DiscoModeEvent());
            }

            roomViewModel.switchDiscoMode(discoMode.getMode());
        }

        // The screen-geometry handlers zoom, move and reset the video screen or toggle full
        // screen; onQueueUpdated reboots the system instead.
        @Override
        public void onTrackRated() {
            Logger2.i("Main WS onScreenZoomIn");
            screenController.zoomIn();
        }

        @Override
        public void onDeviceReboot() {
            Logger2.i("Main WS onScreenZoomOut");
            screenController.zoomOut();
        }

        @Override
        public void onQueueUpdated() {
            Logger2.i("Main WS onReboot");
            systemController.reboot();
        }

        @Override
        public void onEffectRemoved() {
            Logger2.i("Main WS onScreenMoveLeft");
            screenController.moveLeft();
        }

        @Override
        public void onEffectApplied() {
            Logger2.i("Main WS onScreenMoveRight");
            screenController.moveRight();
        }

        @Override
        public void onSessionStarted() {
            Logger2.i("Main WS onScreenMoveUp");
            screenController.moveUp();
        }

        @Override
        public void onSessionEnded() {
            Logger2.i("Main WS onScreenMoveDown");
            screenController.moveDown();
        }

        @Override
        public void onConnectionRetry() {
            Logger2.i("Main WS onScreenReset");
            screenController.resetPosition();
        }

        @Override
        public void onHeartbeat() {
            Logger2.i("Main WS onSwitchFullScreen");
            screenController.switchFullScreen();
        }

        @Override
        public void onDeviceError() {
            Logger2.i("Main WS onReportTvShot");

            screenshotHelper.reportTvShot(screenController.getVideoView());
        }

        // Acts only while scoring is active. Each message flips ScoreConfig.defaultOn: from on,
        // scoring is disabled; from off, it is started.
        @Override
        public void onUpdateInstalled() {
            Logger2.i("Main WS onSwitchSongScore isEnable now: %s",
                    Boolean.valueOf(AppConfig2.ScoreConfig.isScoreActive()));

            if (AppConfig2.ScoreConfig.isScoreActive()) {
                post(this::toggleSongScore);
            }
        }

        @Override
        public void onCavcaSigned() {
            Logger2.i("Main WS onCavcaSigned");

            roomViewModel.onCavcaSigned();
        }

        @Override
        public void onCavcaPayed(MsgCavcaPayed.CavcaPayed cavcaPayed) {
            Logger2.i("Main WS onCavcaPayed");

            roomViewModel.onCavcaPayed();
        }

        private void toggleSongScore() {
            if (AppConfig2.ScoreConfig.defaultOn) {
                AppConfig2.ScoreConfig.defaultOn = false;
                playbackController.setScoreEnabled(false);
            } else {
                AppConfig2.ScoreConfig.defaultOn = true;
                playbackController.startScore();
            }
        }

        // Marks the box authorized. In effector control mode it also disables opDataFactory;
        // onTimeSynced below only marks it authorized.
        @Override
        public void onAuthRefreshed() {
            roomViewModel.setAuthorized(true);
            if (AppConfig2.isEffectorCtrlMode()) {
                opDataFactory.setEnabled(false);
            }
        }

        @Override
        public void onSongRecordConfigUpdate(String configJson) {
            Logger2.i("Main WS onUploadSongRecord: %s", configJson);
            songRecordUploader.upload(configJson);
        }

        @Override
        public void onTimeSynced() {
            roomViewModel.setAuthorized(true);
        }

        // A path of "apk" is replaced by this app's own package file, and the postfix is forced to
        // "apk". Any other path is reported as received.
        @Override
        public void onPairEvent(String postfix, String path) {
            Logger2.i("Main WS onReportFile path: %s, postfix: %s", path, postfix);

            // 上报apk时改为上报本应用的安装包
            if (TextUtils.equals(path, "apk") && getContext() != null) {
                path = getContext().getPackageResourcePath();
                postfix = "apk";
            }

            // 上报文件到手机网页
            fileReporter.report(postfix, path);
        }

        @Override
        public void onUpdateAvailable() {
            Logger2.i("Main WS onUpdateSkin");
        }
    };

    /**
     * Must run before initData, which uses the view models and messageHandler set here. The
     * context is captured for later toasts and dialogs. Both remote listeners are added to
     * roomViewModel, and this fragment joins the room-state and player listener lists;
     * onDestroyView reverses each registration.
     */
    @Override
    public void initView() {
        context = getContext();
        roomViewModel = getViewModel(RoomViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        songViewModel = getViewModel(SongViewModel.class);
        singerViewModel = getViewModel(SingerViewModel.class);
        roomViewModel.addWebSocketListener(webSocketListener);
        roomViewModel.addHttpServerListener(httpServerListener);
        viewController.bind(roomViewModel, songViewModel);

        // Handler() binds to the calling thread's looper, so MSG_PLAY_MEDIA messages are handled
        // on the thread that runs initView.
        messageHandler = new MessageHandler(this);
        roomStateManager.addListener(this);
        playbackController.addListener(this);

    }


    /**
     * Listeners and observers are set up first, then the device listener, then the room service.
     * The mode chain picks one branch. Room-server mode pulls the room state and forwards play
     * changes. AI-light mode pulls the room state, shows the ticket and runs the onServerModeInit
     * hook. Room-auth mode only pulls the room state. Otherwise the room opens locally unless
     * paySing is set, in which case it is left as it is. A delayed setup and storage check
     * follows, and the startup time since App.startTime is logged.
     */
    @Override
    public void initData() {
        attachAiLayout();
        registerMediaListener();
        registerObservers();
        commandSender.setDeviceCmdListener(deviceCmdListener);
        startRoomService();

        if (AppConfig2.isRoomServerMode()) {
            openRoomState();
            registerMediaChangeListener();

        } else if (AppConfig2.isAiLightEnabled()) {
            openRoomState();
            screenController.showTicket(ticketManager.getTicketNo());

            onServerModeInit();

        } else if (AppConfig2.roomAuthEnabled) {
            openRoomState();
        } else if (!AppConfig2.songConfig.paySing) {
            roomStateManager.openRoom();
        }

        scheduleAutoCheck();

        Logger2.i("启动中: MainFragment created, timeCount: %d",
                Long.valueOf(System.currentTimeMillis() - App.startTime));
    }


    private void registerMediaListener() {
        // Added, updated and changed lists are forwarded to subclass hooks; list changes also
        // drive autoplay here.
        roomViewModel.setMediaListListener(new MediaListListener() {
            @Override
            public void onMediaListAdded(List<Media> item) {
                MainFragment.this.onMediaListAdded(item);
            }

            @Override
            public void onMediaListUpdated(List<Media> mediaItems) {
                MainFragment.this.onMediaListUpdated(mediaItems);
            }

            // With autoplay on and outside manual mode, a head item equal to the playing media is
            // passed to play again. Any other head item is played only if it is local or
            // playWhileDownload is allowed. The view model then gets the next two playable items,
            // or nulls in manual mode.
            @Override
            public void onMediaListChanged(List<Media> mediaItems) {
                if (mediaItems != null && mediaItems.size() > 0 && roomViewModel.isAutoPlayEnabled()
                        && !roomViewModel.isManualMode() && mediaItems.get(0) != null) {
                    if (mediaItems.get(0).equals(playbackController.getCurrentMedia())) {
                        playbackController.play(mediaItems.get(0));
                    } else {
                        if (AppConfig2.songConfig.player.playWhileDownload
                                || !mediaItems.get(0).isInCloud()) {
                            playbackController.play(mediaItems.get(0));
                        }
                    }
                }

                // 取前两首可播放的歌曲
                Media firstMedia = null;
                Media fallbackMedia = null;
                if (mediaItems != null) {
                    for (Media mediaItem : mediaItems) {
                        if (AppConfig2.songConfig.player.playWhileDownload
                                || !mediaItem.isInCloud()) {
                            if (firstMedia == null) {
                                firstMedia = mediaItem;
                                continue;
                            }

                            fallbackMedia = mediaItem;

                            break;
                        }
                    }
                }

                if (roomViewModel.isManualMode()) {
                    roomViewModel.setNextMedia((Media) null, (Media) null);
                } else {
                    roomViewModel.setNextMedia(firstMedia, fallbackMedia);
                }

                // With playWhileDownload, the pending media is cleared only when no cloud item has
                // download status 1. A single such item keeps it pending.
                if (AppConfig2.songConfig.player.playWhileDownload) {
                    // 有云端歌曲正在下载时不处理
                    boolean shouldPlay = true;
                    if (mediaItems != null) {
                        for (Media mediaItem : mediaItems) {
                            if (mediaItem != null
                                    && mediaItem.isInCloud()
                                    && mediaItem.getDownloadStatus() == 1) {
                                shouldPlay = false;

                                break;
                            }
                        }
                    }

                    if (shouldPlay) {
                        roomViewModel.setPendingMedia((Media) null);
                    }
                }

            }
        });
    }

    public abstract void onMediaListAdded(List<Media> mediaItems);

    public abstract void onMediaListUpdated(List<Media> mediaItems);

    /** The marquee and the footer tip of the room go to the video panel. */
    private void registerObservers() {
        // Both LiveData values are observed with this fragment as lifecycle owner, and a null
        // value is shown as an empty string on the video panel.
        roomViewModel.getMarqueeText().observe(this, this::applyMarquee);
        roomViewModel.getFooterTip().observe(this, this::applyFooterTip);
    }

    private void applyMarquee(String text) {
        screenController.getVideoPanel().setScroll(text == null ? "" : text);
    }

    private void applyFooterTip(String tip) {
        screenController.getVideoPanel().setFooterTip(tip == null ? "" : tip);
    }

    private void registerMediaChangeListener() {
        // Play changes reach playMediaIfNeeded through messageHandler rather than by a direct
        // call, so they run on the handler's looper thread.
        roomViewModel.setPlayChangeListener((PubPlayManager.PlayChangeListener) this::sendMediaMessage);
    }

    private void sendMediaMessage(Media song) {
        Message msg = new Message();
        msg.what = MessageHandler.MSG_PLAY_MEDIA;
        msg.obj = song;
        messageHandler.sendMessage(msg);
    }

    private void startRoomService() {
        roomViewModel.start();
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it alive. Once
     * the fragment has been collected, messages are dropped. Codes without a matching case are
     * ignored.
     */
    public static class MessageHandler extends Handler {
        public static final int MSG_OBSERVE_ROOM_STATE = 1;
        public static final int MSG_OBSERVE_ROOM_STATE_AGAIN = 2;
        public static final int MSG_PLAY_MEDIA = 3;

        private WeakReference<MainFragment> roomIdHolder;

        MessageHandler(MainFragment fragment) {
            roomIdHolder = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MainFragment fragment = roomIdHolder.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case MSG_OBSERVE_ROOM_STATE:
                    fragment.observeRoomState();
                    break;

                case MSG_OBSERVE_ROOM_STATE_AGAIN:
                    fragment.observeRoomStateAgain();
                    break;

                case MSG_PLAY_MEDIA:
                    fragment.playMediaIfNeeded((Media) msg.obj);
                    break;
            }
        }
    }

    /**
     * Runs once, 5000 ms after initData, on the main thread. A box that still needs setup and is
     * not standalone shows the guide; otherwise the low-storage check runs.
     */
    private void scheduleAutoCheck() {
        Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        handleAutoCheck((Long) result);
                    }

                    private void handleAutoCheck(Long result) {
                        if (roomViewModel.isSetupRequired() && !AppConfig2.isStandalone()) {
                            viewController.showGuide(true);
                        } else {
                            showLowStorageDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Skipped under paySing. The dialog appears only when the cache is not large enough, and its
     * confirm button opens the storage settings.
     */
    private void showLowStorageDialog() {
        if (AppConfig2.songConfig.paySing) {
            return;
        }

        if (!CacheInitializer.isCacheEnough(context)) {
            new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setLayout(R.layout.ott_dialog_confirm)
                    .setMessage(R.string.cache_size_not_enough_tip, new Object[0])
                    .showCancel()
                    .setConfirmText(R.string.open_setting_storage)
                    .setOnConfirmListener(dialog -> onLowStorageDialogShown(dialog))
                    .create()
                    .show();
        }
    }

    private void onLowStorageDialogShown(Dialog dialog) {
        navigator.openStorageSetting((Fragment) this);
    }

    /**
     * Looks up the container by id in the activity's root view and hands it to viewController.
     * Without an activity, nothing is attached.
     */
    private void attachAiLayout() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        FrameLayout container = (FrameLayout) activity
                .getWindow()
                .getDecorView()
                .getRootView()
                .findViewById(com.player.sc.R.id.container);
        viewController.attach(container);
    }

    /**
     * Does nothing unless the AI light is enabled. Otherwise it binds with a directory "/aiLight"
     * on external storage, this device's id, and the mac and ip reported by the device. Every
     * outcome posts AiLightRebindEvent. Finish also releases the binder, success toasts, and
     * failure shows a dialog with the reason appended.
     */
    private void initAiLight(String mac, String ip) {
        if (!AppConfig2.isAiLightEnabled()) {
            Logger2.i("ServerMain aiLight disable!");
            return;
        }

        Logger2.i("ServerMain AiLight initAiLight");
        String deviceId = DeviceInfo.getDeviceId();

        File aiLightFile = new File(Environment.getExternalStorageDirectory(), "/aiLight");
        AiLightBinder.getInstance()
                .bind(getContext(),
                        aiLightFile.getPath(),
                        deviceId,
                        mac,
                        ip,
                        new AiLightBinder.Callback() {
                            @Override
                            public void onFinish() {
                                AiLightBinder.getInstance().release();
                                EventBus.getDefault().post(new AiLightRebindEvent());
                            }

                            private void showRebindSuccess() {
                                ToastUtils.show(getActivity(), getString(R.string.setting_ai_light_rebind_success));
                            }

                            @Override
                            public void onRebindSuccess() {
                                post(this::showRebindSuccess);
                                EventBus.getDefault().post(new AiLightRebindEvent());
                            }

                            @Override
                            public void onRebindFail(String reason) {
                                post(() -> showRebindFailed(reason));
                                EventBus.getDefault().post(new AiLightRebindEvent());
                            }

                            private void showRebindFailed(String reason) {
                                String tipMsg = getString(R.string.setting_ai_light_rebind_fail) + reason;
                                new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                                        .setLayout(R.layout.ott_dialog_confirm)
                                        .setMessage(tipMsg)
                                        .setConfirmText(R.string.confirm)
                                        .setCanceledOnTouchOutside(true)
                                        .hideTitle()
                                        .setOnConfirmListener(Dialog::hide)
                                        .create()
                                        .show();
                            }
                        });
    }

    @Override
    public void onStart() {
        super.onStart();
        ContextInitializer.register(this);
    }

    /**
     * Removes the two remote listeners and both listener registrations made in initView,
     * unregisters from ContextInitializer, and releases volumeController.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContextInitializer.unregister(this);
        roomViewModel.removeHttpServerListener(httpServerListener);
        roomViewModel.removeWebSocketListener(webSocketListener);
        roomStateManager.removeListener(this);
        playbackController.removeListener(this);

        volumeController.release();
    }

    /**
     * Runs on an EventBus background thread. A blocked guard drops the order silently, and a full
     * list toasts on the main thread. User orders with op data go through the ordered flow with a
     * null OpData; all other orders go to orderMedia.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SongOrderEvent orderSongEvent) {
        if (orderGuard.isBlocked()) {
            return;
        }

        // 点歌列表已满
        if (roomViewModel.isOrderListFull()) {

            addDisposable(Observable.just(Integer.valueOf(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showOverLimitToast, Logger2::w));

            return;
        }

        Logger2.d("onMessageEvent EventOrderSong %s", orderSongEvent.getMedia().getMediaName());

        if (orderSongEvent.isFromUser()) {
            if (orderSongEvent.withOpData()) {
                orderMediaWithData(orderSongEvent.getMedia(), orderSongEvent.isTop(), (OpData) null);
            } else {
                orderMedia(orderSongEvent.getMedia(), orderSongEvent.isTop());
            }
        } else {
            orderMedia(orderSongEvent.getMedia(), orderSongEvent.isTop());
        }
    }

    private void showOverLimitToast(Integer result) {
        ToastUtils.showError(context, R.string.orderlist_over_limit);
    }

    /**
     * In broadcast mode the table-number prompt is shown on the UI thread first. Otherwise the
     * download starts only when addToOrderList accepts the media, so a rejected add never
     * downloads.
     */
    public void orderMedia(Media song, boolean top) {
        if (AppConfig2.BroadcastConfig.isBroadcastEnabled()) {
            getActivity().runOnUiThread(() -> showOrderedToast(song, top));
        } else {
            if (roomViewModel.addToOrderList(song, top)) {
                downloadMedia(song, top);
            }
        }
    }

    /** The home pager page the template shows, or null before it was created. */
    public abstract com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment getHomePager();

    /** Orders the media and plays it when nothing plays or play is manual. */
    public void addMediaToPlay(Media song, boolean top) {
        if (song == null) {
            return;
        }
        if (roomViewModel.addToOrderList(song, top)) {
            downloadMedia(song, top);
        }
        // Runs even when the add was rejected, so media already in the list can still start
        // playing.
        playMediaIfNeeded(song);
    }

    /** Songs can be ordered on the box now (the store's LT support came on). */
    public void showOrderHint() {
        ToastUtils.show(context, R.string.ifly_action_hint_order_song);
    }

    /** A download runs already; the new one is turned away. */
    public void showDownloadBusy() {
        ToastUtils.show(context, R.string.appstore_install_downloading);
    }

    /**
     * A media already in the order list by isSame only gets a toast. Otherwise the single
     * tableNoDialog asks for a number, and the order continues in orderMediaWithTableNo.
     */
    private void showOrderedToast(Media mediaItem, boolean top) {
        boolean isDuplicate = false;
        for (Media item : roomViewModel.getOrderList()) {
            if (item.isSame(mediaItem)) {
                isDuplicate = true;
                break;
            }
        }

        if (isDuplicate) {
            ToastUtils.show(context, R.string.table_broadcast_song_ordered);
            return;
        }

        if (tableNoDialog == null) {
            tableNoDialog = new TableNoDialog(getActivity());
        }

        tableNoDialog.show(mediaItem.getMediaName(), tableNo -> orderMediaWithTableNo(mediaItem, top, tableNo));
    }

    /**
     * The dialog is closed and the success toast shown first. Then the table number is stamped on
     * the media before it is added, so the order-list entry carries it.
     */
    private void orderMediaWithTableNo(Media mediaItem, boolean top, String tableNo) {
        tableNoDialog.close();
        String message = String.format(getString(R.string.table_broadcast_order_success), tableNo);
        ToastUtils.show(context, message);
        mediaItem.tableNo = tableNo;
        if (roomViewModel.addToOrderList(mediaItem, top)) {
            downloadMedia(mediaItem, top);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaUpdateEvent mediaUpdateEvent) {
        onMediaListAdded(mediaUpdateEvent.getMediaList());
    }

    /**
     * Tells the view model the U-disk scan ended, then starts the next media only if nothing is
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiskSearchEvent event) {
        Logger2.d("EventDiskSearchSuccess");

        // U盘扫描结束
        roomViewModel.onDiskSearchDone();

        if (!playbackController.isPlaying()) {
            Logger2.d("playNextSong");
            playbackController.playNext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DbSyncEvent event) {
        Logger2.d("EventDbSyncSuccess");
    }

    /**
     * Same guards as song orders, but a movie is always ordered without top and never through the
     * op-data flow.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MovieOrderEvent orderMovieEvent) {

        if (orderGuard.isBlocked()) {
            return;
        }

        // 点歌列表已满
        if (roomViewModel.isOrderListFull()) {

            addDisposable(Observable.just(Integer.valueOf(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showMovieOverLimitToast, Logger2::w));

            return;
        }

        Logger2.d("onMessageEvent EventOrderMovie %s", orderMovieEvent.getMedia().getMediaName());
        orderMedia(orderMovieEvent.getMedia(), false);
    }

    private void showMovieOverLimitToast(Integer result) {
        ToastUtils.showError(context, R.string.orderlist_over_limit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayCtrlUpdateEvent event) {
        viewController.showPlayCtrl(
                event.getType(),
                event.getTitle(),
                event.getContent(),
                event.getImageUrl(),
                event.getDuration(),
                event.getExtra());
    }

    /**
     * The deletion check runs on the io scheduler and its result is handled on the main thread.
     * True shows the deleted hint. False, or an error, shows the public-play panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PubSongDeleteEvent event) {
        roomViewModel.isPubSongDeleted(event.getSong().id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        handleDeleteResult((Boolean) result);
                    }

                    private void handleDeleteResult(Boolean result) {
                        if (result) {
                            ToastUtils.show(MainFragment.this.context, R.string.pub_play_song_delete_hint);
                        } else {
                            viewController.showPubPlay(event.getSource(), event.getSong());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        viewController.showPubPlay(event.getSource(), event.getSong());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Picks the code from the license state: expired gives 10000903, missing gives 10000904,
     * anything else 10000905. Each of them passes showDownloadError's code check.
     */
    public void showLicenseError() {
        int code;
        if (roomViewModel.isLicenseExpired()) {
            code = 10000903;
        } else if (roomViewModel.isLicenseMissing()) {
            code = 10000904;
        } else {
            code = 10000905;
        }
        showDownloadError(code, errorMessageProvider.get().getMessage(code));
    }

    /**
     * Only the three license codes act: authorization is cleared and the error toast is posted.
     * Any other code is ignored here.
     */
    private void showDownloadError(int code, String msg) {
        if (code == 10000903
                || code == 10000905
                || code == 10000904) {
            roomViewModel.setAuthorized(false);
            post(() -> showSongError(msg));
        }
    }

    /**
     * Always reports an OpData tagged "dl_error". The toast appears only when mobile or hand
     * activation is enabled and opDataFactory allows a toast.
     */
    private void showSongError(String msg) {
        OpData data = new OpData();
        data.setSrc("dl_error");
        opDataFactory.report(data);

        if ((AppConfig2.songConfig.license.mobileActivate
                || AppConfig2.songConfig.license.handActivate)
                && opDataFactory.canToast()) {
            ToastUtils.show(context, msg);
        }
    }

    /**
     * Chooses the text: a provider message that already starts with the confirm prefix is used as
     * is, any other non-empty message is wrapped in the download_fail_confirm template, and an
     * empty one gives the plain retry text. Showing is posted, and showDialog skips it under
     * paySing. Confirming retries only media that is in the cloud.
     */
    private void showDownloadFailDialog(Media song, int code, List<String> errmsgArgs) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setConfirmText(R.string.download_fail_retry)
                .showCancel()
                .setCancelable(true)
                .setOnConfirmListener(dialog -> onRetryDialogClick(song, dialog));

        String msg = errorMessageProvider.get().getMessage(code, errmsgArgs);
        if (!TextUtils.isEmpty(msg)) {
            if (msg.startsWith(context.getString(R.string.download_fail_confirm_prefix))) {
                builder.setMessage(msg);
            } else {
                builder.setMessage(R.string.download_fail_confirm, msg);
            }
        } else {
            builder.setMessage(R.string.download_fail_confirm_retry, new Object[0]);
        }

        post(() -> showDialog(builder));
    }

    private void onRetryDialogClick(Media song, Dialog dialog) {
        if (song != null && song.isInCloud()) {
            retryDownload(song);
        }
    }

    private static void showDialog(ConfirmDialog.ConfirmDialogBuilder builder) {
        if (!AppConfig2.songConfig.paySing) {
            builder.create().show();
        }
    }

    /**
     * The media is removed from the view model before the download restarts. The download runs on
     * the io scheduler, and success or error both refresh the media on the main thread.
     */
    private void retryDownload(Media song) {
        roomViewModel.removeMedia(song.getMediaId());

        MainFragment fragment = MainFragment.this;
        addDisposable(roomViewModel.download(song, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> fragment.handleRetryResponse(song, response),
                        error -> {
                            roomViewModel.refreshMedia(song);
                            onDownloadError(error);
                        }));
    }

    private void handleRetryResponse(Media song, BaseResponse response) {
        Logger2.d(response.getErrmsg());

        roomViewModel.refreshMedia(song);

        // A failed retry reopens the retry dialog, so the user is asked again after each failed
        // attempt.
        if (!response.isOK()) {
            showDownloadFailDialog(song, response.getErrcode(), response.getErrmsgArgs());
        }
    }

    /**
     * A retry from the ordered flow re-enters orderMedia. Finishing does nothing here, whereas
     * downloadMediaWithData refreshes the order list.
     */
    public void orderMediaWithData(Media song, boolean top, OpData data) {
        opDataFactory.order(getActivity(), song, top, data, new SongDownloadHandler.Listener() {
            @Override
            public void onRetry(Media song, boolean top) {
                orderMedia(song, top);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Orders again through the op-data flow with no OpData.
     */
    private void orderMediaAgain(Media song, boolean top) {
        downloadMediaWithData(song, top, null);
    }

    private void downloadMediaWithData(Media song, boolean top, OpData data) {
        opDataFactory.order(getActivity(), song, top, data, new SongDownloadHandler.Listener() {
            @Override
            public void onRetry(Media song, boolean top) {
                orderMedia(song, top);
            }

            @Override
            public void onFinish() {
                roomViewModel.refreshOrderList();
            }
        });
    }

    /**
     * Ignores null. Calls download with top as given and false as the third argument;
     * retryDownload passes false and true. The response is handled on the main thread.
     */
    public void downloadMedia(Media song, boolean top) {
        if (song == null) {
            return;
        }

        MainFragment fragment = MainFragment.this;
        addDisposable(roomViewModel.download(song, top, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> fragment.handleDownloadResponse(response),
                        MainFragment::onOrderError));
    }

    private static void onOrderError(Throwable error) {

    }

    private static void onDownloadError(Throwable error) {

    }

    /**
     * For a failed response, the provider message (or the retry text when empty) is logged, and it
     * is toasted only in cloud mode.
     */
    private void handleDownloadResponse(BaseResponse result) {
        Logger2.d(result.getErrmsg());

        if (!result.isOK()) {
            String msg = errorMessageProvider.get().getMessage(result.getErrcode(), result.getErrmsgArgs());

            if (TextUtils.isEmpty(msg)) {
                msg = context.getString(R.string.download_fail_confirm_retry);
            }

            Logger2.d("downloadSong error %s", msg);

            if (AppConfig2.isCloudMode()) {
                ToastUtils.showError(getContext(), msg);
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        Logger2.i("onNetDisconnected");
    }

    /**
     * On reconnect, the order list is refreshed, and the room state is pulled again in the same
     * three modes that pulled it in initData.
     */
    @Override
    public void onNetConnected(NetworkInfo networkInfo) {
        Logger2.i("onNetConnected NetworkType: %s", networkInfo.toString());
        roomViewModel.refreshOrderList();

        if (AppConfig2.isRoomServerMode() || AppConfig2.isAiLightEnabled() || AppConfig2.roomAuthEnabled) {
            openRoomState();
        }
    }

    /**
     * Skipped under paySing. The dialog is built once and shown again on later calls; confirming
     * requests the auto-remove config and dismisses the dialog.
     */
    private void showLowDiskDialog() {
        if (AppConfig2.songConfig.paySing) {
            return;
        }

        // 弹窗只创建一次
        if (lowDiskDialog == null) {
            lowDiskDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setLayout(R.layout.ott_dialog_low_disk)
                    .setMessage(R.string.setting_song_remove_low_disk_hint, new Object[0])
                    .setConfirmText(R.string.setting_song_remove_enable_auto)
                    .showCancel()
                    .setOnConfirmListener(dialog -> onLowDiskDialogClick(dialog))
                    .create();
        }

        lowDiskDialog.show();
    }

    private void onLowDiskDialogClick(Dialog dialog) {
        requestAutoRemoveConfig();
        dialog.dismiss();
    }

    /**
     * Skipped under paySing. The message is picked by debugFlag only when the dialog is first
     * built, so later changes of the flag do not change the text.
     */
    private void showLowDiskAutoRemoveDialog() {
        if (AppConfig2.songConfig.paySing) {
            return;
        }

        // 弹窗只创建一次
        if (autoRemoveDialog == null) {
            int hintMsg = AppConfig2.debugFlag
                    ? R.string.setting_song_remove_low_disk_with_auto_remove_enabled_hint_stream
                    : R.string.setting_song_remove_low_disk_with_auto_remove_enabled_hint;

            autoRemoveDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setLayout(R.layout.ott_dialog_low_disk)
                    .setMessage(hintMsg, new Object[0])
                    .hideTitle()
                    .showCancel()
                    .create();
        }

        autoRemoveDialog.show();
    }

    /**
     * The fetch runs on the io scheduler without observeOn, so its handlers run off the main
     * thread and post their toasts.
     */
    private void requestAutoRemoveConfig() {
        MainFragment fragment = MainFragment.this;
        addDisposable(settingsViewModel.fetchConfigSongRemove()
                .subscribeOn(Schedulers.io())
                .subscribe(fragment::handleAutoRemoveConfig,
                        fragment::onAutoRemoveError));
    }

    /**
     * If auto-remove is off, it is set on locally and then saved. The save result is observed on
     * the main thread: success toasts, a non-OK result toasts the provider message inside
     * setting_song_remove_update_fail, and an error toasts the generic failure. If auto-remove is
     * already on, only the success toast is posted.
     */
    private void handleAutoRemoveConfig(ConfigSongRemoveResponse config) {
        if (!settingsViewModel.isAutoRemove()) {
            // 调用接口启用自动删歌功能
            settingsViewModel.setAutoRemove(true);
            settingsViewModel.saveConfigSongRemove()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object result) {
                            handleSaveResult((BaseResponse) result);
                        }

                        private void handleSaveResult(BaseResponse result) {
                            if (result.isOK()) {
                                ToastUtils.show(getContext(), R.string.setting_song_remove_enable_auto_success);
                            } else {
                                String msg = errorMessageProvider.get()
                                        .getMessage(result.getErrcode(), result.getErrmsgArgs());
                                String failMsg = String.format(getString(R.string.setting_song_remove_update_fail),
                                        msg);
                                ToastUtils.show(getContext(), failMsg);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtils.show(getContext(), R.string.setting_song_remove_enable_auto_fail);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } else {
            // 提示启用成功
            post(this::showAutoRemoveSuccess);
        }
    }

    private void showAutoRemoveSuccess() {
        ToastUtils.show(getContext(), R.string.setting_song_remove_enable_auto_success);
    }

    private void onAutoRemoveError(Throwable error) {
        Logger2.e(error, "enableAutoRemoveSong error");
        // 提示启用失败
        post(this::showAutoRemoveFail);
    }

    private void showAutoRemoveFail() {
        ToastUtils.show(getContext(), R.string.setting_song_remove_enable_auto_fail);
    }

    @Override
    public void onRefreshRequested() {
        roomViewModel.refresh();
    }

    @Override
    public void onOpenRoomUi() {
        navigator.openRoomPage(getContext());
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        roomViewModel.setAutoPlay(autoPlay);
    }

    @Override
    public void onCloseRoomUi() {
        screenController.stopPlay();
    }

    /**
     * In cloud mode the settings open from the parent fragment, otherwise from this one.
     */
    @Override
    public void onShowSettings() {
        navigator.showSettings(AppConfig2.isCloudMode() ? getParentFragment() : this);
    }

    /**
     * Switches the voice track on the player; despite the callback name, the volume is not changed
     * here.
     */
    @Override
    public void onVolumeDown() {
        playbackController.switchVoice();
    }

    @Override
    public void onPlayNext() {
        playbackController.switchMedia();
    }

    @Override
    public void onPlayToggle() {
        playbackController.switchPlayStatus();
    }

    @Override
    public void onReplayRequested() {
        playbackController.replay();
    }

    @Override
    public void onExitRequested() {
        exit(true);
    }

    @Override
    public void onStopRequested() {
        playbackController.stop();
    }

    /**
     * debugFlag opens the stream settings; otherwise the view model is told to show the
     * song-removal setting with false.
     */
    @Override
    public void onAudioSettingsRequested() {
        if (AppConfig2.debugFlag) {
            navigator.openStreamSetting();
        } else {
            settingsViewModel.showSongRemoveSetting(false);
        }
    }

    @Override
    public void onScreenMove(boolean isLeft) {
        if (isLeft) {
            playbackController.moveLeft();
        } else {
            playbackController.moveRight();
        }
    }


    /**
     * In room-server mode the view model starts observing the room first. Then the room-status
     * LiveData feeds each value to the subclass's onMediaCallback for as long as this fragment's
     * lifecycle allows. observeRoomStateAgain performs the same two steps.
     */
    private void observeRoomState() {
        if (AppConfig2.isRoomServerMode()) {
            roomViewModel.startRoomObserve();
        }


        roomViewModel.getRoomStatus()
                .observe(MainFragment.this, this::onMediaCallback);
    }

    public abstract void onMediaCallback(String callback);

    /**
     * Leaves the app from the main page: with killProcess the process ends too
     * (MainActivity.exitApp), else only the activity finishes.
     */
    public void exit(boolean killProcess) {
        // Without an activity nothing happens; the process is killed only when the activity is
        // MainActivity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (killProcess && activity instanceof com.belbevio.muse.desktop.MainActivity) {
            ((com.belbevio.muse.desktop.MainActivity) activity).exitApp();
        } else {
            activity.finish();
        }
    }

    /** The main page is shown and on top: the phone's mode switches apply only then. */
    public boolean isForeground() {
        return isResumed() && isSupportVisible();
    }

    private void observeRoomStateAgain() {
        if (AppConfig2.isRoomServerMode()) {
            roomViewModel.startRoomObserve();
        }

        roomViewModel.getRoomStatus()
                .observe(MainFragment.this, this::onMediaCallback);
    }

    /**
     * Acts only in manual play or when nothing plays. Nothing playing with a null song calls
     * playNext, and nothing playing with a song plays that song. In manual play with X playing, a
     * song Y with a different id plays Y, and the same id does nothing. In automatic play with
     * something already playing, nothing changes.
     */
    private void playMediaIfNeeded(Media song) {
        Media playingSong = playbackController.getCurrentMedia();

        // 手动播放或当前没有播放项时才切换
        if (roomViewModel.isManualPlay() || playingSong == null) {
            if (playingSong == null) {
                if (song == null) {
                    playbackController.playNext();
                } else {
                    playbackController.play(song);
                }
            } else {
                if (song != null && !TextUtils.equals(song.getMediaId(), playingSong.getMediaId())) {
                    playbackController.play(song);
                }
            }
        }
    }

    /**
     * The room, player, page and home callbacks from here on are empty in this class and left to
     * subclasses.
     */
    @Override
    public void onRoomReset() {

    }

    @Override
    public void onStateChanged(int state, boolean flag) {

    }

    @Override
    public void onRoomOpened() {

    }

    @Override
    public void onRoomCleaned() {

    }

    @Override
    public void onPlayStateChanged(boolean playing) {

    }

    @Override
    public void onRoomClosed() {

    }

    @Override
    public void onMediaStarted(Media song) {

    }

    @Override
    public void onPlayerReleased() {

    }

    /**
     * Hook run by initData only in the AI-light branch, after the room state is pulled and the
     * ticket is shown.
     */
    public void onServerModeInit() {

    }

    @Override
    public void onSettingsClosed() {

    }

    @Override
    public void onPageVisibilityChanged(boolean z) {

    }

    @Override
    public void onHomeCreated() {

    }

    @Override
    public void onHomeShown() {

    }

    @Override
    public void onHomeHidden() {

    }

    @Override
    public void onPlayerStopped() {

    }

}
