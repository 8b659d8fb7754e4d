/*
 * Holds one popup choice: a display label, its value and whether it is selected, exposed through
 * plain getters and setters with no checks.
 */
package app.popup.model;

public class PopupItemData {
   public String label;
   public String value;
   public boolean selected;

   public String getLabel() {
      return label;
   }

   public String getValue() {
      return value;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
