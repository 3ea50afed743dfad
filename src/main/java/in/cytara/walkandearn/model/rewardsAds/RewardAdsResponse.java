/*
 * Gson model of a reply holding a message, a status string, a User parsed from the nested "user"
 * object, and ads_coin. ads_coin is kept as a string, so any arithmetic on it needs parsing first.
 */
package in.cytara.walkandearn.model.rewardsAds;

import com.google.gson.annotations.SerializedName;

import in.cytara.walkandearn.model.User;

public class RewardAdsResponse {
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    @SerializedName("user")
    public User user;

    @SerializedName("ads_coin")
    public String ads_coin;

    public RewardAdsResponse(String message, String status, User user, String ads_coin) {
        this.message = message;
        this.status = status;
        this.user = user;
        this.ads_coin = ads_coin;
    }

    public String getAds_coin() {
        return ads_coin;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
