package com.zennenex.saturn.model;

import java.io.Serializable;

public class Site implements Serializable {

    private int id;

    private String name;

    private String address;

    public Site(int id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }
}
