/*
 * Gson model wrapping a Table list, the same shape as OldBaseResponse.DataSet.
 */
package com.gb.meltetia.base.old;

import java.util.List;

public class OldBaseTable<T> {

  private List<T> Table;

  public List<T> getTable() {
    return Table;
  }

  public void setTable(List<T> table) {
    Table = table;
  }

}
