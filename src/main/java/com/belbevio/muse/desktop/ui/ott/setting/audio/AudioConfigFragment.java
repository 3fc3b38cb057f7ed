/*
 * Dialog that shows and edits the audio settings: volume and switch rules for the pub play and
 * order song contexts, the original or accompaniment choice, the AI volume, switch and type, and a
 * maximum volume. initView looks up the widgets, and initData fills each one from
 * VolumeSettingsViewModel. initData also attaches a listener to each widget that writes every
 * change straight back through the matching save call, so there is no separate apply step. The
 * VideoController is notified when the view is created and again when it is destroyed. Choosing a
 * new AI type saves it and restarts the app three seconds later.
 */
package com.belbevio.muse.desktop.ui.ott.setting.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AiManager;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.VolumeSettingsViewModel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.view.TitleButton;
import com.belbevio.muse.desktop.common.view.TitleRadioGroup;
import com.belbevio.muse.desktop.common.view.TitleSwitch;
import com.belbevio.muse.desktop.common.view.TitleTextSeekBar;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

/**
 * 音频设置
 *
 */
public class AudioConfigFragment extends BaseDialogFragment {

    private TitleTextSeekBar pubPlayVolumeSeekBar;
    private TitleRadioGroup pubPlayVolumeSwitchTypeRadios;
    private TitleTextSeekBar orderSongVolumeSeekBar;
    private TitleRadioGroup orderSongVolumeSwitchTypeRadios;

    private TitleRadioGroup pubPlayOriginAccompRadios;
    private TitleRadioGroup pubPlayOriginAccompSwitchTypeRadios;
    private TitleRadioGroup orderSongOriginAccompRadios;
    private TitleRadioGroup orderSongOriginAccompSwitchTypeRadios;

    private TitleTextSeekBar aiVolumeSeekBar;
    private TitleSwitch aiSwitcher;
    private TitleButton aiTypeButton;

    private TitleTextSeekBar maxVolumeSeekBar;

    /**
     * Package-private so AudioConfigBinder, in the same package, can assign it. onViewCreated
     * later overwrites it with the view-model lookup.
     */
    VolumeSettingsViewModel settingsManager;

    /**
     * Package-private so AudioConfigBinder can inject it. It must be set before onViewCreated and
     * must still be set at onDestroyView, because both dereference it without a null check.
     */
    VideoController presenter;

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_audio_config;
    }

    public static void launch(FragmentManager fragmentManager) {
        FragmentLauncher.show(fragmentManager, AudioConfigFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowImmediately(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces any settingsManager injected through AudioConfigBinder with the instance
        // returned by getViewModel. The opened notification below pairs with the closed
        // notification in onDestroyView.
        settingsManager = getViewModel(VolumeSettingsViewModel.class);
        presenter.onSettingOpened();
    }

    @Override
    public void initView() {
        pubPlayVolumeSeekBar = (TitleTextSeekBar) findViewById(R.id.pub_play_volume_seekbar);
        pubPlayVolumeSwitchTypeRadios = (TitleRadioGroup) findViewById(R.id.pub_play_volume_switch_type_radios);
        orderSongVolumeSeekBar = (TitleTextSeekBar) findViewById(R.id.order_song_volume_seekbar);
        orderSongVolumeSwitchTypeRadios = (TitleRadioGroup) findViewById(R.id.order_song_volume_switch_type_radios);

        pubPlayOriginAccompRadios = (TitleRadioGroup) findViewById(R.id.pub_play_origin_accomp_radios);
        pubPlayOriginAccompSwitchTypeRadios = (TitleRadioGroup) findViewById(R.id.pub_play_origin_accomp_switch_type_radios);
        orderSongOriginAccompRadios = (TitleRadioGroup) findViewById(R.id.order_song_origin_accomp_radios);
        orderSongOriginAccompSwitchTypeRadios = (TitleRadioGroup) findViewById(R.id.order_song_origin_accomp_switch_type_radios);

        aiVolumeSeekBar = (TitleTextSeekBar) findViewById(R.id.ai_volume_seekbar);
        aiSwitcher = (TitleSwitch) findViewById(R.id.ai_switcher);
        aiTypeButton = (TitleButton) findViewById(R.id.ai_type_button);

        maxVolumeSeekBar = (TitleTextSeekBar) findViewById(R.id.max_volume_seekbar);

        // Runs only after every widget has been looked up, because the delayed focus callback
        // targets pubPlayVolumeSwitchTypeRadios.
        scheduleFocus();
    }

    @Override
    public void initData() {
        // Each value is set before its listener is attached, so this listener does not send the
        // initial fill back through a save call.
        pubPlayVolumeSeekBar.setProgress(settingsManager.getVolumeConf().pub_play_volume);
        pubPlayVolumeSeekBar.setOnSeekBarChangeListener(this::setPubPlayVolume);
        //关联音量时不可调整
        pubPlayVolumeSeekBar.setVisibility(AppConfig2.songConfig.audio.keepSysVolume ? View.GONE : View.VISIBLE);

        // The option order fixes the index that savePubPlayVolumeSwitchType stores: 0 means follow
        // previous, 1 means pub play follow, and 2 means fixed. Index 2 is only offered when
        // keepSysVolume is off.
        if (AppConfig2.songConfig.audio.keepSysVolume) {
            pubPlayVolumeSwitchTypeRadios.addOptions(new Integer[]{
                    R.string.setting_audio_follow_pre_volume,
                    R.string.setting_audio_pub_play_follow_pre_volume
            });
        } else {
            pubPlayVolumeSwitchTypeRadios.addOptions(new Integer[]{
                    R.string.setting_audio_follow_pre_volume,
                    R.string.setting_audio_pub_play_follow_pre_volume,
                    R.string.setting_audio_pub_play_fix_volume
            });
        }
        // The stored switch type is used directly as the radio index, in the option order added
        // above.
        pubPlayVolumeSwitchTypeRadios.setChecked(settingsManager.getVolumeConf().pub_play_switch_volume_type);
        pubPlayVolumeSwitchTypeRadios.setOnCheckedListener(this::setPubPlayVolumeSwitchType);

        orderSongVolumeSeekBar.setProgress(settingsManager.getVolumeConf().order_song_volume);
        orderSongVolumeSeekBar.setOnSeekBarChangeListener(this::setOrderSongVolume);
        //关联音量时不可调整
        orderSongVolumeSeekBar.setVisibility(AppConfig2.songConfig.audio.keepSysVolume ? View.GONE : View.VISIBLE);


        // Same index layout as the pub play group. The fixed-volume option, index 2, exists only
        // when keepSysVolume is off.
        if (AppConfig2.songConfig.audio.keepSysVolume) {
            orderSongVolumeSwitchTypeRadios.addOptions(new Integer[]{
                    R.string.setting_audio_follow_pre_volume,
                    R.string.setting_audio_order_song_follow_pre_volume
            });
        } else {
            orderSongVolumeSwitchTypeRadios.addOptions(new Integer[]{
                    R.string.setting_audio_follow_pre_volume,
                    R.string.setting_audio_order_song_follow_pre_volume,
                    R.string.setting_audio_order_song_fix_volume
            });
        }
        orderSongVolumeSwitchTypeRadios.setChecked(settingsManager.getVolumeConf().order_song_switch_volume_type);
        orderSongVolumeSwitchTypeRadios.setOnCheckedListener(this::setOrderSongVolumeSwitchType);

        pubPlayOriginAccompRadios.addOptions(new Integer[]{R.string.setting_audio_origin, R.string.setting_audio_accomp});
        // A stored value of 1 selects radio index 0 (origin), and any other stored value selects
        // index 1 (accompaniment). setPubPlayOriginAccomp reverses this mapping, so a stored 2
        // shows index 1, and selecting that option again saves 2.
        pubPlayOriginAccompRadios.setChecked(settingsManager.getOriginAccompConf().pub_play_origin_accomp == 1 ? 0 : 1);
        pubPlayOriginAccompRadios.setOnCheckedListener(this::setPubPlayOriginAccomp);

        pubPlayOriginAccompSwitchTypeRadios.addOptions(new Integer[]{
                R.string.setting_audio_follow_pre_origin_accomp,
                R.string.setting_audio_pub_play_follow_pre_origin_accomp,
                R.string.setting_audio_pub_play_fix_origin_accomp
        });
        // The three options always exist here, so stored types 0 to 2 each map to an option.
        pubPlayOriginAccompSwitchTypeRadios.setChecked(settingsManager.getOriginAccompConf().pub_play_switch_origin_accomp_type);
        pubPlayOriginAccompSwitchTypeRadios.setOnCheckedListener(this::setPubPlayOriginAccompSwitchType);

        orderSongOriginAccompRadios.addOptions(new Integer[]{R.string.setting_audio_origin, R.string.setting_audio_accomp});
        // Same 1-to-index-0 mapping as the pub play group. setOrderSongOriginAccomp converts it
        // back.
        orderSongOriginAccompRadios.setChecked(settingsManager.getOriginAccompConf().order_song_origin_accomp == 1 ? 0 : 1);
        orderSongOriginAccompRadios.setOnCheckedListener(this::setOrderSongOriginAccomp);

        orderSongOriginAccompSwitchTypeRadios.addOptions(new Integer[]{
                R.string.setting_audio_follow_pre_origin_accomp,
                R.string.setting_audio_order_song_follow_pre_origin_accomp,
                R.string.setting_audio_order_song_fix_origin_accomp
        });
        orderSongOriginAccompSwitchTypeRadios.setChecked(settingsManager.getOriginAccompConf().order_song_switch_origin_accomp_type);
        orderSongOriginAccompSwitchTypeRadios.setOnCheckedListener(this::setOrderSongOriginAccompSwitchType);

        aiVolumeSeekBar.setProgress(settingsManager.getAiVolume());
        aiVolumeSeekBar.setOnSeekBarChangeListener(this::setAiVolume);

        aiSwitcher.setChecked(settingsManager.isAiEnabled());
        aiSwitcher.setOnCheckedChangeListener(this::setAiSwitcherEnabled);

        aiTypeButton.setOnClickListener(this::onAiTypeButtonClick);

        // On legacy devices, all three AI controls depend on the view model's support checks.
        // Other devices change only the switch's visibility from config, so the seek bar and type
        // button keep their layout visibility.
        if (AppConfig2.isLegacyDevice()) {
            //对于旧机型 如果支持换ai模式则不显示seekBar
            aiVolumeSeekBar.setVisibility(settingsManager.isAiSupported() ? View.GONE : View.VISIBLE);
            //对于旧机型 如果支持换ai模式则不显示switch
            aiSwitcher.setVisibility(settingsManager.isAiSupported() ? View.GONE : View.VISIBLE);
            //只有支持换模式的机器才会显示修改ai功能按钮
            aiTypeButton.setVisibility(settingsManager.isAiAvailable() ? View.VISIBLE : View.GONE);
        } else {
            aiSwitcher.setVisibility(AppConfig2.songConfig.ai.aiSwitcher ? View.VISIBLE : View.GONE);
        }

        // Without the keepSysVolume check applied to the two volume seek bars, the maximum volume
        // stays adjustable in every configuration.
        maxVolumeSeekBar.setProgress(settingsManager.getMaxVolume());
        maxVolumeSeekBar.setOnSeekBarChangeListener(this::setMaxVolume);
    }

    private void setPubPlayVolume(int value) {
        settingsManager.savePubPlayVolume(value);
    }

    private void setPubPlayVolumeSwitchType(int action) {
        settingsManager.savePubPlayVolumeSwitchType(action);
    }

    private void setOrderSongVolume(int value) {
        settingsManager.saveOrderSongVolume(value);
    }

    private void setOrderSongVolumeSwitchType(int action) {
        settingsManager.saveOrderSongVolumeSwitchType(action);
    }

    private void setPubPlayOriginAccomp(int action) {
        // Converts the radio index back to the stored form: index 0 saves 1 and index 1 saves 2.
        settingsManager.savePubPlayOriginAccomp(action == 0 ? 1 : 2);
    }

    private void setPubPlayOriginAccompSwitchType(int action) {
        settingsManager.savePubPlayOriginAccompSwitchType(action);
    }

    private void setOrderSongOriginAccomp(int action) {
        // Same index-to-value conversion as setPubPlayOriginAccomp: 0 saves 1 and any other index
        // saves 2.
        settingsManager.saveOrderSongOriginAccomp(action == 0 ? 1 : 2);
    }

    private void setOrderSongOriginAccompSwitchType(int action) {
        settingsManager.saveOrderSongOriginAccompSwitchType(action);
    }

    private void setAiVolume(int action) {
        settingsManager.saveAiVolume(action);
    }

    /**
     * Only the new checked state is saved. The button argument is ignored.
     */
    private void setAiSwitcherEnabled(CompoundButton compoundButton, boolean b) {
        settingsManager.saveAiEnabled(b);
    }

    private void onAiTypeButtonClick(View view) {
        showAiTypeDialog();
    }

    private void setMaxVolume(int action) {
        settingsManager.saveMaxVolume(action);
    }

    /**
     * Created lazily on the first type-button click and reused afterwards. onAiTypeChanged relies
     * on showAiTypeDialog having set it.
     */
    private AiManager aiManager;

    private void showAiTypeDialog() {
        if (aiManager == null) {
            aiManager = new AiManager(getActivity());
        }
        // Passes the currently saved type so the selector can start from it. onAiTypeChanged
        // receives the chosen type.
        aiManager.selectAiType(settingsManager.getAiType(), this::onAiTypeChanged);
    }

    /**
     * Runs in this order: persist the type, call changeAiType, show the success toast, then start
     * the restart timer.
     */
    private void onAiTypeChanged(int newAiTyp) {
        Logger2.log("OttSetting AiManager newAiTyp: %s", newAiTyp);
        settingsManager.saveAiType(newAiTyp);
        aiManager.changeAiType();
        ToastUtils.show(getContext(), R.string.ai_type_change_success);

        //三秒后直接重新启动应用
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable value) {

                    }

                    @Override
                    public void onNext(Long value) {
                        // The timer emits once, three seconds after subscription, and the callback
                        // runs on the main thread because of observeOn.
                        Logger2.log("OttSetting AiManager changeAiType restart");
                        //重启应用
                        AppRestarter.restart(AudioConfigFragment.this.getContext(), true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restarting on an error as well means a new type always takes effect,
                        // whether or not the timer succeeds.
                        Logger2.error(e, "changeAiType restart timer error.");
                        //出现错误依然要重启
                        AppRestarter.restart(AudioConfigFragment.this.getContext(), true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing unless remoteControlMode is on. Otherwise it sends key code 19 through
     * KeyCtrlManager and, 100 ms later, moves focus on the main thread.
     */
    private void scheduleFocus() {
        if (!AppConfig2.remoteControlMode) {
            return;
        }
        KeyCtrlManager.sendKeyAsync(19);
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable value) {

                    }

                    @Override
                    public void onNext(Long value) {
                        // The null check covers the case where the widget was not found in the
                        // layout.
                        if (pubPlayVolumeSwitchTypeRadios != null) {
                            pubPlayVolumeSwitchTypeRadios.requestFocus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onSettingOpened in onViewCreated, so the controller sees one open and one
        // close for each view lifecycle.
        presenter.onSettingClosed();
    }
}
