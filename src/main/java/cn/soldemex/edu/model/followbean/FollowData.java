/*
 * Holds one entry of the ipList data array: counts, tags, titles, URLs, intro, and update,
 * exposure and focus flags. Most accessors return and store fields unchanged; isExposure and
 * setExposure turn the int field into a boolean and back.
 */
package cn.soldemex.edu.model.followbean;

public class FollowData {
    /**
     * Counts arrive as strings, for example "1" in the sample, so numeric use needs parsing.
     */
    public String focusCount;
    public String id;
    /**
     * The sample gives tags as comma-separated text and subTags as space-separated text; the
     * accessors return both unsplit.
     */
    public String tags;
    public String title;
    public String subTags;
    public String profileUrl;
    public String verifyUrl;
    public String latestMediaName;
    public String intro;
    /**
     * isExposure is a number, 0 in the sample above; isFocus is a boolean.
     */
    public int isExposure;
    public boolean isFocus;
    /**
     * A String flag, "1" in the sample, so it is compared as text, unlike the boolean isFocus.
     */
    public String isUpdate;

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getSubTags() {
        return subTags;
    }

    public void setSubTags(String subTags) {
        this.subTags = subTags;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    /**
     * Any nonzero value counts as exposed: 0 gives false, while 1 or 2 both give true.
     */
    public boolean isExposure() {
        return isExposure != 0;
    }

    /**
     * Writes only 1 or 0, so a value of 2 read from JSON becomes 1 after
     * setExposure(isExposure()).
     */
    public void setExposure(boolean exposure) {
        isExposure = exposure ? 1 : 0;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getLatestMediaName() {
        return latestMediaName;
    }

    public void setLatestMediaName(String latestMediaName) {
        this.latestMediaName = latestMediaName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
