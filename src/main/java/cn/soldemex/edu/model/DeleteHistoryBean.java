/*
 * Carries two int type codes and a title id through plain accessors; no value is validated, so any
 * int passes.
 */
package cn.soldemex.edu.model;

public class DeleteHistoryBean {


   public int entryType;
   public int roleType;
   /**
    * A String here, while EduThirdOtherData keeps titleId as an int.
    */
   public String titleId;

   public int getEntryType() {
      return entryType;
   }

   public void setEntryType(int entryType) {
      this.entryType = entryType;
   }

   public int getRoleType() {
      return roleType;
   }

   public void setRoleType(int roleType) {
      this.roleType = roleType;
   }

   public String getTitleId() {
      return titleId;
   }

   public void setTitleId(String titleId) {
      this.titleId = titleId;
   }
}
