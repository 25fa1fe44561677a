/*
 * Plain holder for a map marker's icon, title and description, which MapUtils.createMarker turns
 * into the marker's icon, title and snippet.
 */
package com.zennenex.saturn.model;

public class MarkerInfoWindow {

    /**
     * A drawable resource id, 0 until set.
     */
    private int iconId;

    private String title;

    private String desc;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
