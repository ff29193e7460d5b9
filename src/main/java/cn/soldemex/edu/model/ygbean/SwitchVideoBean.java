/*
 * Carries one video-switch report as public String fields with plain getters and setters that
 * store and return values unchanged. Unlike the other report classes in this package, nothing here
 * substitutes "0", so any field never set reads back as null.
 */
package cn.soldemex.edu.model.ygbean;

/**
 * 精准断点跳转监测
 */
public class SwitchVideoBean {
    public String type; //视频切换类型
    public String video_name_before;//	当前视频名称
    public String video_id_before;//			当前视频 ID
    public String first_category;//			一级分类
    public String second_category;//			二级分类
    public String general_name;//			视频列表内容所属名称
    /**
     * Has no inline note; like its neighbours, it can be read or written directly or through its
     * own getter and setter.
     */
    public String general_id;

    public String getFirst_category() {
        return first_category;
    }

    public void setFirst_category(String first_category) {
        this.first_category = first_category;
    }

    public String getGeneral_id() {
        return general_id;
    }

    public void setGeneral_id(String general_id) {
        this.general_id = general_id;
    }

    public String getGeneral_name() {
        return general_name;
    }

    public void setGeneral_name(String general_name) {
        this.general_name = general_name;
    }

    public String getSecond_category() {
        return second_category;
    }

    public void setSecond_category(String second_category) {
        this.second_category = second_category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null when unset, because this class has no empty-value fallback in any getter.
     */
    public String getVideo_id_before() {
        return video_id_before;
    }

    public void setVideo_id_before(String video_id_before) {
        this.video_id_before = video_id_before;
    }

    public String getVideo_name_before() {
        return video_name_before;
    }

    public void setVideo_name_before(String video_name_before) {
        this.video_name_before = video_name_before;
    }


}
