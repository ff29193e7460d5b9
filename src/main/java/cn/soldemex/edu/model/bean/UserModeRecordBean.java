/*
 * A Serializable holder for a list of UserSelectModeVO entries; the list starts null.
 */
package cn.soldemex.edu.model.bean;

import cn.soldemex.edu.model.databean.UserSelectModeVO;

import java.io.Serializable;
import java.util.List;

public class UserModeRecordBean implements Serializable {
    public List<UserSelectModeVO> modeList;
}
