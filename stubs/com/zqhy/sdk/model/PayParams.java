// Stand-in for the game SDK.

package com.zqhy.sdk.model;

public class PayParams {
    public String extendsinfo, username, token, role_id, role_name, product_name, servername, out_trade_no;
    public int serverid;
    public double amount;
}
