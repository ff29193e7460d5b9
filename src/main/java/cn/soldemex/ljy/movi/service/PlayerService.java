package cn.soldemex.ljy.movi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Shared across instances because it is static. It is set on each start command until focus is
 * requested, and read in onDestroy, so focus is abandoned only if it was requested.
 */
public class PlayerService extends Service {
    public static final String TAG = "PlayerService";
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    public static boolean musicActive;

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicActive) {
            //abandon audio focus
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (focusListener != null && musicActive) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Focus is requested only when music is already playing as the service starts. Otherwise
        // nothing is requested, and onDestroy skips the abandon.
        musicActive = audioManager.isMusicActive();
        focusListener = new AudioFocusListener();
        if (musicActive) {
            //request audio focus
            int result = audioManager.requestAudioFocus(focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // 短暂的获得焦点,在你的应用完成播放或者录音后就会 abandon 焦点
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus successfully.");
            } else {
                Log.d(TAG, "requestAudioFocus failed.");
            }
        }
        // The start mode is whatever the base Service returns; no mode of its own is chosen here.
        return super.onStartCommand(intent, flags, startId);
    }
}
