/*
 * Gson model of one wallet transaction, holding the values exactly as the server sends them. Dates
 * and times stay unparsed strings, so any formatting or ordering by time happens in other code.
 * id, user_id and amount are ints: an absent numeric key leaves 0, and a non-numeric value makes
 * the Gson parse fail.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class WalletTransactions {

    @SerializedName("id")
    public int id;
    @SerializedName("txn_id")
    public String txn_id;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("amount")
    public int amount;
    @SerializedName("datetime")
    public String datetime;
    @SerializedName("status")
    public String status;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("updated_at")
    public String updated_at;
    @SerializedName("order_num")
    public String order_num;
    @SerializedName("remark")
    public String remark;

    /**
     * Assigns all ten values in parameter order. datetime, status, created_at, updated_at,
     * order_num and remark are adjacent String arguments, so a swap between them still compiles
     * and goes unnoticed.
     */
    public WalletTransactions(int id, String txn_id, int user_id, int amount, String datetime, String status, String created_at, String updated_at, String order_num, String remark) {
        this.id = id;
        this.txn_id = txn_id;
        this.user_id = user_id;
        this.amount = amount;
        this.datetime = datetime;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.order_num = order_num;
        this.remark = remark;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getId() {
        return id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
