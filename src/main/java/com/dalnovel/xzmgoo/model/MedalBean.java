/*
 * Medal with an id and a name. It is Serializable so it can be put in an Intent or Bundle.
 */
package com.dalnovel.xzmgoo.model;

import java.io.Serializable;

/**
 * 勋章
 */
public class MedalBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
