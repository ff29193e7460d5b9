/*
 * Serializable holder for one episode's media identifiers, names and number.
 */
package cn.soldemex.edu.model.databean;

import java.io.Serializable;

public class VideoMediasVO implements Serializable {

    public String mediaId, mediaName, mediaCover, mediaUrl, seasonName, episodeName;

    public int episodeNumber;

}
