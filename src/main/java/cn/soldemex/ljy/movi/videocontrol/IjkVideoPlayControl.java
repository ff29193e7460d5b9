package cn.soldemex.ljy.movi.videocontrol;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import cn.soldemex.ljy.movi.service.PlayerService;

/**
 * 音频播放器: the player of the children's-song audio screen. It is the education player (the
 * same bars, casting and reports) given its media by ids of a song topic; while it lives,
 * PlayerService holds the audio focus.
 */
public class IjkVideoPlayControl extends EduIjkVideoPlayControl {

    private boolean focusHeld;

    public IjkVideoPlayControl(@NonNull Context context) {
        super(context);
    }

    public IjkVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the audio focus (PlayerService) and plays the title {@code titleId} of content
     * {@code contentId}, of the media sub type (e.g. "CHILDREN_SONG") and song topic given.
     */
    public void setVideoInfoWithFocus(String titleId, String contentId, String mediaSubType, String topicId) {
        if (!focusHeld) {
            getContext().startService(new Intent(getContext(), PlayerService.class));
            focusHeld = true;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("titleId", titleId);
        params.put("contentId", contentId);
        params.put("mediaSubType", mediaSubType);
        params.put("childrenSongTopicId", topicId);
        this.contentId = contentId;
        requestMedia(titleId, params);
    }

    /** Stops here and on a cast device. */
    public void stopPlayback2() {
        if (isDlnaMode) {
            stopCasting();
        }
        stopPlayback();
    }

    /** The page is gone: the player stops and the audio focus is given back. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (focusHeld) {
            getContext().stopService(new Intent(getContext(), PlayerService.class));
            focusHeld = false;
        }
    }
}
