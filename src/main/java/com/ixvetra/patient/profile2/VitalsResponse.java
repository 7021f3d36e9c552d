/*
 * Wraps a reply holding a success string and an id_list of strings. Only the id list has a getter,
 * which returns the stored list, or null when the key was absent.
 */
package com.ixvetra.patient.profile2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalsResponse implements Serializable
{
    @SerializedName("success")
    private String success;

    @SerializedName("id_list")
    private List<String> idList;

    public List<String> getIdList()
    {
        return idList;
    }


    @Override
    public String toString() {
        return
                "VitalsResponse{" +
                        "id_list = '" + idList + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }
}
