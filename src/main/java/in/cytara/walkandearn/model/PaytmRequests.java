/*
 * Gson-mapped record of a single Paytm request: user id, amount, mobile number, datetime and QR
 * code string, exposed only through getters.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class PaytmRequests {

    @SerializedName("user_id")
    public int user_id;

    /**
     * amount is a String, not a number, so callers must parse it before any arithmetic. A
     * non-numeric value only fails at that parse.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("paytm_mobile_number")
    public String paytm_mobile_number;

    /**
     * datetime stays raw text; no parsing happens here.
     */
    @SerializedName("datetime")
    public String datetime;

    @SerializedName("qr_code")
    public String qr_code;

    public PaytmRequests(int user_id, String amount, String paytm_mobile_number, String datetime, String qr_code) {
        this.user_id = user_id;
        this.amount = amount;
        this.paytm_mobile_number = paytm_mobile_number;
        this.datetime = datetime;
        this.qr_code = qr_code;
    }

    public String getAmount() {
        return amount;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getPaytm_mobile_number() {
        return paytm_mobile_number;
    }

    public String getQr_code() {
        return qr_code;
    }

    public int getUser_id() {
        return user_id;
    }
}
