/*
 * Holds two booleans and an int code behind plain get and set pairs; nothing is parsed or checked,
 * so unset values stay false and 0.
 */
package cn.soldemex.edu.model;

public class DTBean {


   public boolean ss;
   public int code;
   public boolean dt;

   public boolean isSs() {
      return ss;
   }

   public void setSs(boolean ss) {
      this.ss = ss;
   }

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public boolean isDt() {
      return dt;
   }

   public void setDt(boolean dt) {
      this.dt = dt;
   }
}
