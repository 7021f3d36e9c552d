/*
 * Gson wrapper whose campaign key holds one BlogItem. ShowCampaignsActivity parses its campaign
 * detail call into this class.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignResponse implements Serializable {
    @SerializedName("campaign")
    @Expose
    private BlogItem campaign;

    public BlogItem getCampaign() {
        return campaign;
    }
}
