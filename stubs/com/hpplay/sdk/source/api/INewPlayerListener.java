// Stand-in for the Lelink cast SDK's player listener (com.hpplay.sdk.source.api.INewPlayerListener),
// written for this project. Positions and durations are in seconds.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {
    /** what of onError: the push of a media failed. */
    int PUSH_ERROR_INIT = 210000;
    /** extra of onError: no connected receiver to play on. */
    int PUSH_ERROR_NOT_ONLINE = 210004;
    /** extra of onError: nothing playable was sent (empty url). */
    int PUSH_ERROR_PLAY_FAILED = 210010;

    void onLoading(CastBean castBean);

    void onStart(CastBean castBean);

    void onPause(CastBean castBean);

    void onCompletion(CastBean castBean, int what);

    void onStop(CastBean castBean);

    void onSeekComplete(CastBean castBean, int position);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String extra);

    void onError(CastBean castBean, int what, int extra);

    void onVolumeChanged(CastBean castBean, float percent);

    void onPositionUpdate(CastBean castBean, long duration, long position);
}
