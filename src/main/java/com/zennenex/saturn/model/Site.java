/*
 * Serializable holder of a site's name, set once through the constructor and read-only afterwards.
 */
package com.zennenex.saturn.model;

import java.io.Serializable;

public class Site implements Serializable {

    private String name;

    public Site(int id, String name, String address) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
