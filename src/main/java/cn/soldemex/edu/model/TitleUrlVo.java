package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * Playable url of a banner entry, read from the "titleUrlVo" key. May be absent; callers check
 * for null before reading qualityUrl. Serializable because AdultData, an Entity, holds it.
 */
public class TitleUrlVo implements Serializable {
    public String qualityUrl;

    public String getQualityUrl() {
        return qualityUrl;
    }
}
