/*
 * Draws a status overlay on video playback that shows one panel at a time: song info, a control
 * label with an icon, or one of three volume panels. Two flags, paused and soundClosed, hold
 * lasting states. When a short-lived panel hides, restoreState shows the pause or sound-off label
 * again, and pause wins over sound-off. Each show method first sets which child is visible through
 * setVisibilities, then tells that child what to display. Tone, EQ and light icons are looked up
 * by string key and drawn through post, so the update runs later on the view's message queue.
 */
package com.belbevio.muse.desktop.ui.video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.belbevio.muse.desktop.AppConfig2
import com.belbevio.muse.desktop.common.bean.media.Media
import com.belbevio.muse.desktop.ui.video.AudioMode
import com.belbevio.muse.desktop.ui.video.view.status.CtrlView
import com.belbevio.muse.desktop.ui.video.view.status.MicVolumeView
import com.belbevio.muse.desktop.ui.video.view.status.MixVolumeView
import com.belbevio.muse.desktop.ui.video.view.status.SongInfoView
import com.belbevio.muse.desktop.ui.video.view.status.VolumeView
import com.huiaichang.sdm.desktoq.R

class StatusView(context: Context) : ConstraintLayout(context) {
    private val songInfoView: SongInfoView
    private val ctrlView: CtrlView
    private val volumeView: VolumeView
    private val micVolumeView: MicVolumeView
    private val mixVolumeView: MixVolumeView
    private val recordingImage: ImageView

    /**
     * Set by showPaused and cleared only by clearPaused. It is checked before soundClosed in both
     * restoreState and onControlClick, so pause takes priority.
     */
    private var paused = false
    /**
     * Set by showSoundOff and cleared by showVolume, so any volume change counts as sound turned
     * back on.
     */
    private var soundClosed = false
    /**
     * Starts as true. It is passed to ctrlView on every label display and to the sized children by
     * setFullscreen.
     */
    private var fullscreen = true
    /**
     * Keys "5" to "8" reuse the icons of "1" to "4", and only "9" uses tone_5. Any other key,
     * including null, makes showToneIcon return without showing anything.
     */
    private val toneIcons = hashMapOf(
        "1" to R.drawable.ic_ctrl_tv_tone_1,
        "2" to R.drawable.ic_ctrl_tv_tone_2,
        "3" to R.drawable.ic_ctrl_tv_tone_3,
        "4" to R.drawable.ic_ctrl_tv_tone_4,
        "5" to R.drawable.ic_ctrl_tv_tone_1,
        "6" to R.drawable.ic_ctrl_tv_tone_2,
        "7" to R.drawable.ic_ctrl_tv_tone_3,
        "8" to R.drawable.ic_ctrl_tv_tone_4,
        "9" to R.drawable.ic_ctrl_tv_tone_5,
    )
    private val eqIcons = hashMapOf(
        "0" to R.drawable.ic_ctrl_tv_eq_blue,
        "1" to R.drawable.ic_ctrl_tv_eq_classic,
        "2" to R.drawable.ic_ctrl_tv_eq_jazz,
        "3" to R.drawable.ic_ctrl_tv_eq_slow,
        "4" to R.drawable.ic_ctrl_tv_eq_electric,
        "5" to R.drawable.ic_ctrl_tv_eq_rock,
        "6" to R.drawable.ic_ctrl_tv_eq_country,
        "7" to R.drawable.ic_ctrl_tv_eq_human
    )
    /**
     * Key n maps to the light_(n+1) icon, so "0" maps to light_1 and "7" maps to light_8.
     */
    private val lightIcons = hashMapOf(
        "0" to R.drawable.ic_ctrl_tv_light_1,
        "1" to R.drawable.ic_ctrl_tv_light_2,
        "2" to R.drawable.ic_ctrl_tv_light_3,
        "3" to R.drawable.ic_ctrl_tv_light_4,
        "4" to R.drawable.ic_ctrl_tv_light_5,
        "5" to R.drawable.ic_ctrl_tv_light_6,
        "6" to R.drawable.ic_ctrl_tv_light_7,
        "7" to R.drawable.ic_ctrl_tv_light_8
    )

    /**
     * setStatusViewListener must be called before a control click is handled, because reading this
     * property before it is assigned throws.
     */
    private lateinit var statusViewListener: StatusViewListener

    init {
        // Inflating with this view as the root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.tv_videoview_status_view, this)
        songInfoView = findViewById(R.id.song_info_view)
        ctrlView = findViewById(R.id.ctrl_view)
        // Each panel's hide listener calls restoreState, so a lasting pause or sound-off label
        // comes back after a short-lived panel goes away.
        ctrlView.setOnHideListener {
            restoreState()
        }
        // Clicks on the control panel are wired only when the song config flag allows it.
        if (AppConfig2.songConfig.ui.tvStatusClickable) {
            ctrlView.setOnClickListener { onControlClick(it) }
        }
        volumeView = findViewById(R.id.volume_view)
        volumeView.setOnHideListener {
            restoreState()
        }
        micVolumeView = findViewById(R.id.mic_volume_view)
        micVolumeView.setOnHideListener {
            restoreState()
        }
        mixVolumeView = findViewById(R.id.mixed_volume_view)
        mixVolumeView.setOnHideListener {
            restoreState()
        }
        recordingImage = findViewById(R.id.image_recording)
    }

    /**
     * Forwards a click as a pause click while paused, otherwise as a sound click while sound is
     * off. With neither flag set, the click is ignored.
     */
    private fun onControlClick(view: View) {
        when {
            paused -> {
                statusViewListener.onPauseClick()
            }

            soundClosed -> {
                statusViewListener.onSoundClick()
            }

            else -> {}
        }
    }

    fun setStatusViewListener(statusViewListener: StatusViewListener) {
        this.statusViewListener = statusViewListener
    }

    /**
     * Updates the stored levels without changing which panel is visible.
     */
    fun setVolumes(volume: Int, mixed: Int) {
        volumeView.setVolume(volume)
        mixVolumeView.setVolume(mixed)
    }

    fun setMedia(media: Media) {
        // A media item with a null or empty name is ignored, and the previous song info stays.
        if (media.mediaName.isNullOrEmpty().not()) {
            songInfoView.setMedia(media)
        }
    }

    fun resetSongInfo() {
        songInfoView.reset()
    }

    fun setVocalMode(vocalMode: AudioMode?) {
        // Any mode other than ACCOMP or ORIGIN, including null, passes 0 as both the string id and
        // the drawable id.
        val (text, icon) = when (vocalMode) {
            AudioMode.ACCOMP -> R.string.ctrl_button_music_accomp to R.drawable.ic_ctrl_tv_accomp
            AudioMode.ORIGIN -> R.string.ctrl_button_music_origin to R.drawable.ic_ctrl_tv_origin
            else -> 0 to 0
        }

        showCtrlIcon(text, icon, false)
    }

    /**
     * For TONE_INCR and TONE_DECR, the tone number picks the label: -2 is male, 0 is standard, 2
     * is female and -100 is the incr label. Any other value gives the pitch string, two spaces and
     * the number, so 3 gives the pitch string followed by "  3". Only the icon differs between the
     * two modes. Other modes give empty text and icon 0.
     */
    fun setToneLabel(toneMode: AudioMode?, tone: Int) {
        val (text, icon) = when (toneMode) {
            AudioMode.TONE_STD -> context.getString(R.string.tv_ctrl_tone_standard) to R.drawable.ic_ctrl_tv_tone_standard
            AudioMode.TONE_MALE -> context.getString(R.string.tv_ctrl_tone_male) to R.drawable.ic_ctrl_tv_tone_male
            AudioMode.TONE_FEMALE -> context.getString(R.string.tv_ctrl_tone_female) to R.drawable.ic_ctrl_tv_tone_female
            AudioMode.TONE_INCR -> {
                when (tone) {
                    -2 -> context.getString(R.string.tv_ctrl_tone_male)
                    0 -> context.getString(R.string.tv_ctrl_tone_standard)
                    2 -> context.getString(R.string.tv_ctrl_tone_female)
                    -100 -> context.getString(R.string.tv_ctrl_tone_incr)
                    else -> context.getString(R.string.sound_pitch) + "  ${tone}"
                } to R.drawable.ic_ctrl_tv_tone_incr
            }

            AudioMode.TONE_DECR -> {
                when (tone) {
                    -2 -> context.getString(R.string.tv_ctrl_tone_male)
                    0 -> context.getString(R.string.tv_ctrl_tone_standard)
                    2 -> context.getString(R.string.tv_ctrl_tone_female)
                    -100 -> context.getString(R.string.tv_ctrl_tone_incr)
                    else -> context.getString(R.string.sound_pitch) + "  ${tone}"
                } to R.drawable.ic_ctrl_tv_tone_decr
            }

            else -> "" to 0
        }
        showCtrlText(text, icon, false)
    }

    /**
     * Auto-hide is on, but paused stays true, so when the label hides, restoreState calls this
     * method again and shows it once more.
     */
    fun showPaused() {
        paused = true
        showCtrlIcon(R.string.ctrl_button_pause, R.drawable.ic_ctrl_tv_pause, true)
    }

    /**
     * The flag is set before the overlaysDisabled check, so the state is kept even when nothing is
     * drawn. The label auto-hides only when playback is not paused.
     */
    fun showSoundOff() {
        soundClosed = true
        if (AppConfig2.overlaysDisabled) return

        showCtrlIcon(R.string.tv_ctrl_sound_close, R.drawable.ic_ctrl_tv_close_sound, paused.not())
    }

    fun hideAll() {
        setVisibilities(volume = false, micVolume = false, mixVolume = false, ctrl = false, songInfo = false)
    }

    /**
     * paused is still true while showSoundOff runs, so paused.not() is false and the sound-off
     * label stays up without auto-hide. paused is cleared only afterwards.
     */
    fun clearPaused() {
        if (paused) ctrlView.hide()
        if (soundClosed) showSoundOff()
        paused = false
    }

    /**
     * Returns before clearing soundClosed when overlays are disabled. If sound was off, all panels
     * are hidden first. In compact mode, no volume panel appears and restoreState may show the
     * pause label. Otherwise, autoHide true makes the volume panel the only visible one, while
     * false leaves visibility as it is.
     */
    fun showVolume(volume: Int, autoHide: Boolean) {
        if (AppConfig2.overlaysDisabled) return
        if (soundClosed) {
            setVisibilities(volume = false, micVolume = false, mixVolume = false, ctrl = false, songInfo = false)
        }
        soundClosed = false
        if (AppConfig2.compactStatus) {
            restoreState()
        } else {
            if (autoHide) {
                setVisibilities(volume = true, micVolume = false, mixVolume = false, ctrl = false, songInfo = false)
            }
            volumeView.showVolume(volume, autoHide)
        }
    }

    fun showMicVolume(volume: Int) {
        setVisibilities(volume = false, micVolume = true, mixVolume = false, ctrl = false, songInfo = false)
        micVolumeView.showVolume(volume)
    }

    fun showMixVolume(volume: Int) {
        setVisibilities(volume = false, micVolume = false, mixVolume = true, ctrl = false, songInfo = false)
        mixVolumeView.showVolume(volume)
    }

    /**
     * The key is checked before posting, and the map is never changed, so the lookup inside the
     * posted block finds an icon.
     */
    fun showToneIcon(tone: String?, toneName: String) {
        if (!toneIcons.containsKey(tone)) return
        post { showCtrlText(toneName, toneIcons[tone]!!, false) }
    }

    fun showEqIcon(eq: String?, eqName: String) {
        if (!eqIcons.containsKey(eq)) return
        post { showCtrlText(eqName, eqIcons[eq]!!, false) }
    }

    fun showLightIcon(light: String?, lightName: String) {
        if (!lightIcons.containsKey(light)) return
        post { showCtrlText(lightName, lightIcons[light]!!, false) }
    }

    /**
     * The label text is read from resources at once, and only the display step is posted.
     */
    fun setAutoLight(enable: Boolean) {
        val text = resources.getString(
            if (enable) R.string.tv_ctrl_auto_light_on else R.string.tv_ctrl_auto_light_off
        )
        val icon = if (enable) R.drawable.ic_ctrl_tv_auto_light_on else R.drawable.ic_ctrl_tv_auto_light_off
        post { showCtrlText(text, icon, false) }
    }

    /**
     * The stored value is used by later label displays. songInfoView is not resized.
     */
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        ctrlView.setSize(fullscreen)
        mixVolumeView.setSize(fullscreen)
        micVolumeView.setSize(fullscreen)
        volumeView.setSize(fullscreen)
    }

    /**
     * Takes a ready-made string, while showCtrlIcon below takes a string resource id. Both make
     * ctrlView the only visible panel.
     */
    private fun showCtrlText(text: String, @DrawableRes drawable: Int, autoHide: Boolean) {
        setVisibilities(false, false, false, true, false)
        ctrlView.showText(text, drawable, autoHide, fullscreen)
    }

    private fun showCtrlIcon(@StringRes text: Int, @DrawableRes drawable: Int, autoHide: Boolean) {
        setVisibilities(false, false, false, true, false)
        ctrlView.showTextRes(text, drawable, autoHide, fullscreen)
    }

    private fun restoreState() {
        when {
            paused -> {
                showPaused()
            }

            soundClosed -> {
                showSoundOff()
            }

            else -> {}
        }
    }

    /**
     * Hidden panels use INVISIBLE rather than GONE, so they keep their space and the constraint
     * layout does not shift the others.
     */
    private fun setVisibilities(volume: Boolean, micVolume: Boolean, mixVolume: Boolean, ctrl: Boolean, songInfo: Boolean) {
        volumeView.visibility = if (volume) View.VISIBLE else View.INVISIBLE
        micVolumeView.visibility = if (micVolume) View.VISIBLE else View.INVISIBLE
        mixVolumeView.visibility = if (mixVolume) View.VISIBLE else View.INVISIBLE
        ctrlView.visibility = if (ctrl) View.VISIBLE else View.INVISIBLE
        songInfoView.visibility = if (!songInfo) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Implemented by the owner to react to clicks on the pause and sound-off labels, as routed by
     * onControlClick.
     */
    interface StatusViewListener {
        fun onSoundClick()
        fun onPauseClick()
    }
}
