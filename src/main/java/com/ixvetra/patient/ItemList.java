/*
 * Holds a caller-supplied list of ConfigRecord and returns that same reference from getItems.
 */
package com.ixvetra.patient;

import com.ixvetra.patient.model.ConfigRecord;

import java.util.List;

public class ItemList  {
  List<ConfigRecord> items;

    public ItemList(List<ConfigRecord> items) {
          this.items = items;
        }

    public List<ConfigRecord> getItems() {
              return items;
         }
}
