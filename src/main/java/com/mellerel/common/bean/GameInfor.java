/*
 * Immutable role and server data; DoHandle.setData copies the four fields, in declaration order,
 * into joData.
 */
package com.mellerel.common.bean;

public class GameInfor {
    public final String role_id, role_name, service_id, service_name;

    public GameInfor(String role_id, String role_name, String service_id, String service_name) {
        this.role_id = role_id;
        this.role_name = role_name;
        this.service_id = service_id;
        this.service_name = service_name;
    }
}
