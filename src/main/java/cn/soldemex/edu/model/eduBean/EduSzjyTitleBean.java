/*
 * One title entry in the titleList data list that is reached from EduSzjyVo.parse; the getters and
 * setters only read and write the matching public fields.
 */
package cn.soldemex.edu.model.eduBean;

public class EduSzjyTitleBean {

    /**
     * Gson reads int fields from JSON numbers or numeric strings; an absent key leaves 0, and a
     * non-numeric value such as "abc" throws JsonSyntaxException.
     */
    public int duration;
    public String grade;
    public String lesson;
    public String mediaId;
    public String mediaName;
    public String schoolName;
    /**
     * Here subjectId is an int, while CourseVO and Contentdata keep it as a String, so comparing
     * values across them needs a conversion.
     */
    public int subjectId;
    public String titleCover;
    /**
     * titleId is an int too; a missing key gives 0, which cannot be told apart from a real id of
     * 0.
     */
    public int titleId;
    public String unit;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitleCover() {
        return titleCover;
    }

    public void setTitleCover(String titleCover) {
        this.titleCover = titleCover;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
