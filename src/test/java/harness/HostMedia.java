package harness;

import android.content.Context;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's media decoding. A device's MediaPlayer decodes what it is given; Robolectric's
 * (ShadowMediaPlayer) plays only media the host describes. This tells it, for each source the app
 * hands a player, the media that source holds: an existing file or a URL that answers is media
 * whose duration is read from its MP4 header (mvhd), or, for a file with no such header (the
 * stand-in servers' text media), -Dmedia.duration milliseconds (a song's length, 4 minutes). A
 * missing file or a URL that does not answer holds none: the player reports an error, as a
 * device's does. A sound opened from a file descriptor (an asset, e.g. the atmosphere effects) holds
 * the length its MP3 frame header's bit rate gives. The box's music stream is at half volume, as a box that was set up is (Robolectric's
 * starts at 0).
 */
public final class HostMedia {

    private static final int SONG_LENGTH_MS = Integer.getInteger("media.duration", 240_000);
    private static final int PREPARATION_MS = 100;
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /** Sources made from a file descriptor that holds a sound: their name and length in ms. */
    private static final Map<String, Integer> SOUNDS = new ConcurrentHashMap<>();

    private HostMedia() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(HostMedia::mediaOf);
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String name = "fd " + fd + " " + offset;
            int length = soundLengthOf(fd, offset);
            if (length >= 0) {
                SOUNDS.put(name, length);
            }
            return name;
        });
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
    }

    private static ShadowMediaPlayer.MediaInfo mediaOf(DataSource source) {
        String path = pathOf(source);
        if (path == null) {
            return null;
        }
        Integer sound = SOUNDS.get(path);
        if (sound != null) {
            return new ShadowMediaPlayer.MediaInfo(sound, PREPARATION_MS);
        }
        int duration;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            duration = answers(path) ? SONG_LENGTH_MS : -1;
        } else {
            File file = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
            duration = file.isFile() ? durationOf(file) : -1;
        }
        return duration < 0 ? null : new ShadowMediaPlayer.MediaInfo(duration, PREPARATION_MS);
    }

    /** The path or URL the source was made from (DataSource keeps it in a private field). */
    private static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            Object value = field.get(source);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    /** The duration in the movie header (moov/mvhd) of an MP4 file, else a song's length. */
    private static int durationOf(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long left = file.length();
            while (left >= 8) {
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[] {in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                if (size < 8 || size > left) {
                    break;
                }
                left -= 8;
                if (type.equals("moov")) {
                    continue; // its boxes follow
                }
                if (type.equals("mvhd")) {
                    int version = in.readByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale == 0 ? SONG_LENGTH_MS : (int) (units * 1000 / timescale);
                }
                in.skipBytes((int) (size - 8));
                left -= size - 8;
            }
        } catch (IOException e) {
            return SONG_LENGTH_MS;
        }
        return SONG_LENGTH_MS;
    }

    /** The length of the MPEG audio layer III sound at offset in fd (constant bit rate), or -1. */
    private static int soundLengthOf(FileDescriptor fd, long offset) {
        try {
            // not closed: the descriptor stays the app's
            FileChannel channel = new FileInputStream(fd).getChannel();
            ByteBuffer header = ByteBuffer.allocate(4);
            channel.read(header, offset);
            int b1 = header.get(1) & 0xff;
            if ((header.get(0) & 0xff) != 0xff || (b1 & 0xe6) != 0xe2) {
                return -1;
            }
            int kbps = ((b1 & 0x18) == 0x18 ? MPEG1_KBPS : MPEG2_KBPS)[(header.get(2) & 0xff) >> 4];
            return kbps == 0 ? -1 : (int) ((channel.size() - offset) * 8 / kbps);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
