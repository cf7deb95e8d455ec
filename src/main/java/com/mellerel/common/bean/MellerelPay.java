/*
 * Immutable order that a game passes to DoHandle.pay, which copies game_order_sn and money into
 * joPay and hands the whole object to child_pay.
 */
package com.mellerel.common.bean;

public class MellerelPay {
    private final String game_order_sn, service_id, role_id, role_name, good_name, service_name;
    private final double money;

    /**
     * The argument order differs from the field order: service_id and money come second and third,
     * before the role fields, as in new MellerelPay("sn1", "first", 6, ...).
     */
    public MellerelPay(String game_order_sn, String service_id, double money, String role_id,
            String role_name, String good_name, String service_name) {
        this.game_order_sn = game_order_sn;
        this.service_id = service_id;
        this.money = money;
        this.role_id = role_id;
        this.role_name = role_name;
        this.good_name = good_name;
        this.service_name = service_name;
    }

    public String getGame_order_sn() { return game_order_sn; }
    public String getService_id() { return service_id; }
    public double getMoney() { return money; }
    public String getRole_id() { return role_id; }
    public String getRole_name() { return role_name; }
    public String getGood_name() { return good_name; }
    public String getService_name() { return service_name; }
}
