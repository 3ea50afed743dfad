package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * Response to a payout request, carrying the stored request and the wallet data.
 */
public class PaytmRequest {

    @c_2("message")
    public String message;

    @c_2("status")
    public String status;

    /**
     * Field type is PaytmRequests (plural), a distinct class from this wrapper.
     */
    @c_2("paytm_request")
    public PaytmRequests paytm_request;

    @c_2("wallet_data")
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
