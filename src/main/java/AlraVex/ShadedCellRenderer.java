/*
 * Table cell renderer that shades placeholder rows in light grey and never draws them as selected.
 * It maps the view row to the model row so that sorting does not shift the shading. The background
 * is reset for other rows because the renderer component is reused for every cell.
 */
package AlraVex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ShadedCellRenderer extends DefaultTableCellRenderer {
  private CellModel model;
  public ShadedCellRenderer(CellModel model) {
    this.model = model;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {
    Object item = model.valueAt(table.convertRowIndexToModel(row));
    if (item instanceof RowKinds.Placeholder) {
      setBackground(new Color(245, 245, 245));
      isSelected = false;
    } else setBackground(table.getBackground());
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
      row, column);
  }
}
