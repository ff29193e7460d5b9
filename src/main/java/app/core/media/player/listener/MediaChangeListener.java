package app.core.media.player.listener;

import cn.soldemex.ljy.movi.model.CurrentMediasBean;

/**
 * The education player loaded another media (its counts and flags: praise, collection, share).
 */
public interface MediaChangeListener {

    void onMediaChanged(CurrentMediasBean currentMediasBean);
}
