/*
 * Response body for a Paytm request. It combines message and status strings with a nested
 * PaytmRequests record and a WalletData object, each filled by Gson from the annotated JSON keys.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class PaytmRequest {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    /**
     * This wrapper is PaytmRequest while the nested type is PaytmRequests. The field holds one
     * object, not a list.
     */
    @SerializedName("paytm_request")
    public PaytmRequests paytm_request;

    @SerializedName("wallet_data")
    public WalletData wallet_data;

    public PaytmRequest(String message, String status, PaytmRequests paytm_request, WalletData wallet_data) {
        this.message = message;
        this.status = status;
        this.paytm_request = paytm_request;
        this.wallet_data = wallet_data;
    }

    public String getMessage() {
        return message;
    }

    public PaytmRequests getPaytm_request() {
        return paytm_request;
    }

    public String getStatus() {
        return status;
    }

    public WalletData getWallet_data() {
        return wallet_data;
    }
}
