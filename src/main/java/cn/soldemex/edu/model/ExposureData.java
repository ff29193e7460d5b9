/*
 * Holds a String position, a list of child positions and an orientation flag behind plain
 * accessors; the setter stores the list reference as given, so later changes by the caller show
 * through.
 */
package cn.soldemex.edu.model;

import java.util.List;

public class ExposureData {
   public String position;
   public List<String> childPositions;
   public boolean isHorizontal;

   public String getPosition() {
      return position;
   }

   public void setPosition(String position) {
      this.position = position;
   }

   public List<String> getChildPositions() {
      return childPositions;
   }

   public void setChildPositions(List<String> childPositions) {
      this.childPositions = childPositions;
   }

   public boolean isHorizontal() {
      return isHorizontal;
   }

   public void setHorizontal(boolean horizontal) {
      isHorizontal = horizontal;
   }
}
