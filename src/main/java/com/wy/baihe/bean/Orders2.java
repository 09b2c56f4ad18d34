package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Order as returned by order2do and postorder2.
 */
public class Orders2 implements Serializable {

    private static final long serialVersionUID = -5758628331600145644L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
