/*
 * Serializable base type that only fixes serialVersionUID and adds no fields of its own.
 */
package com.ixvera.xiaowennuan.base;

import java.io.Serializable;

public class BasicBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
