/*
 * Read-only pair of a stream id and name, filled by Gson from the STREAM_ID and STREAM_NAME keys.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class EducationStream {

    @SerializedName("STREAM_ID")
    private String id;

    @SerializedName("STREAM_NAME")
    private String stream_name;

    public String getId() {
        return id;
    }

    public String getStream_name() {
        return stream_name;
    }
}
