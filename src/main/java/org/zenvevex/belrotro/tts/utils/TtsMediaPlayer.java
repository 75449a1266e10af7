package org.zenvevex.belrotro.tts.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.IOException;

/**
 * Plays one synthesized voice instruction at a time. A new file replaces the one playing, nothing
 * plays during a call unless playAudioInCall is set, and without playAudioFromBluetooth the
 * phone's own speaker is used even when a headset is connected.
 */
public class TtsMediaPlayer {

    private MediaPlayer mediaPlayer;

    public synchronized boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public synchronized void playFile(Context context, String path, float volume, float speed,
                                      boolean playAudioFromBluetooth, boolean playAudioInCall) throws IOException {
        releasePlayer();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!playAudioInCall && audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_CALL) {
            return;
        }

        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setDataSource(path);
        player.setVolume(volume, volume);
        if (!playAudioFromBluetooth && audioManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    player.setPreferredDevice(device);
                    break;
                }
            }
        }
        player.setOnCompletionListener(this::onCompletion);
        player.prepare();
        // A speed the device can't apply still leaves normal-speed playback.
        if (speed != 1f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (RuntimeException ignored) {
            }
        }
        mediaPlayer = player;
        player.start();
    }

    private synchronized void onCompletion(MediaPlayer player) {
        player.release();
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }

    public synchronized void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
