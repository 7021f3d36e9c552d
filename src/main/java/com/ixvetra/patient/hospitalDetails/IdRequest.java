/*
 * Request body carrying a single id, serialized under the JSON key "id" and filled through its
 * setter.
 */
package com.ixvetra.patient.hospitalDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdRequest implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
