package cn.soldemex.edu.model.databean;

import g.p.b.z.c_2;

import java.io.Serializable;

/**
 * Serializable, like VideoMediasVO, since both appear as list elements in VideoVO.
 */
public class VideoPersonVO implements Serializable {
    public boolean isSelect = false;

    /**
     * characterId and characterIntro carry no annotation and keep their field names.
     */
    public String characterId;
    @c_2("characterName")
    public String name;
    @c_2("characterNameEn")
    public String nameEn;
    @c_2("characterAvatar")
    public String img;
    @c_2("characterProfession")
    public String job;
    public String characterIntro;
}
