/*
 * Describes one playback quality, with short and full names, a URL, ids and a bitrate type, all as
 * public String fields with plain accessors; LiveStudioStreamRelVoList keeps a list of these.
 */
package cn.soldemex.edu.model.livebean;

public class LivequalitysBean {
    public String qualityShortName;

    /**
     * A String, not a boolean, so any check must compare text, and it is null when the value was
     * never set.
     */
    public String purchased;

    public String qualityName;

    public String titleId;

    public String qualityUrl;

    public String id;

    public String bitrateType;

    public String getQualityShortName() {
        return qualityShortName;
    }

    public void setQualityShortName(String qualityShortName) {
        this.qualityShortName = qualityShortName;
    }

    public String getPurchased() {
        return purchased;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getQualityUrl() {
        return qualityUrl;
    }

    public void setQualityUrl(String qualityUrl) {
        this.qualityUrl = qualityUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBitrateType() {
        return bitrateType;
    }

    public void setBitrateType(String bitrateType) {
        this.bitrateType = bitrateType;
    }

}
