/*
 * Serializable person record whose character-prefixed JSON keys map through @SerializedName onto
 * short field names, plus a selection flag that starts false.
 */
package cn.soldemex.edu.model.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoPersonVO implements Serializable {
    public boolean isSelect = false;

    public String characterId;
    @SerializedName("characterName")
    public String name;
    @SerializedName("characterNameEn")
    public String nameEn;
    @SerializedName("characterAvatar")
    public String img;
    @SerializedName("characterProfession")
    public String job;
    public String characterIntro;
}
