/*
 * Gson model of the older backend's envelope: a status, a message and a DataSet holding a Table
 * list. Gson matches fields by name, so the capitalized DataSet and Table fields line up with JSON
 * keys of the same case.
 */
package com.gb.meltetia.base.old;

import java.util.List;

public class OldBaseResponse<T> {

  private int status;
  private String message;

  public int getStatus() {
    return status;
  }


  public boolean isSuccess(){
    // Only status 100 counts as success here; BaseObserver4Old also accepts the message "OK".
    return status == 100;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public DataSet<T> getDataSet() {
    return DataSet;
  }

  public void setDataSet(DataSet<T> dataSet) {
    DataSet = dataSet;
  }

  private DataSet<T> DataSet;

  public static class DataSet<T> {
    private List<T> Table;

    public List<T> getTable() {
      return Table;
    }

    public void setTable(List<T> table) {
      Table = table;
    }
  }
}
