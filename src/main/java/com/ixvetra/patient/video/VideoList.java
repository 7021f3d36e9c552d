/*
 * Gson wrapper for the JSON "video_list" array of Video entries.
 */
package com.ixvetra.patient.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoList implements Serializable
{

    /**
     * Returns null when the JSON had no video_list key.
     */
    public List<Video> getVideos() {
        return videos;
    }

    @Expose
    @SerializedName("video_list")
    private List<Video> videos = null;
}
