/*
 * Gson-mapped user profile nested in UserInfo, UserProfile, UserResponse, RewardsResponse and
 * ScratchResponse. It covers identity, contact details, body measurements, step totals and coin
 * balances. Every field has a getter and a setter, so callers can update a parsed instance in
 * place. The seventeen-argument constructor follows field order.
 */
package in.cytara.walkandearn.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    /**
     * email_verified_at stays a nullable string; nothing here turns it into a verified flag.
     */
    @SerializedName("email_verified_at")
    public String email_verified_at;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("updated_at")
    public String updated_at;

    /**
     * image is only a stored string; no loading or validation happens here.
     */
    @SerializedName("image")
    public String image;

    @SerializedName("referal_code")
    public String referal_code;

    @SerializedName("gender")
    public String gender;

    /**
     * phone_number is a string, so leading zeros or a plus sign survive parsing.
     */
    @SerializedName("phone_number")
    public String phone_number;

    @SerializedName("date_of_birth")
    public String date_of_birth;

    /**
     * weight and height are strings, not numbers. Any calculation needs parsing first and must
     * handle empty or non-numeric text.
     */
    @SerializedName("weight")
    public String weight;

    @SerializedName("height")
    public String height;

    /**
     * total_steps, redeem_coins and available_coins are ints. A missing key leaves 0 after Gson
     * parsing, and a fractional value makes parsing fail.
     */
    @SerializedName("total_steps")
    public int total_steps;

    @SerializedName("redeem_coins")
    public int redeem_coins;

    /**
     * available_coins and redeem_coins are stored independently, and no setter keeps them
     * consistent with each other.
     */
    @SerializedName("available_coins")
    public int available_coins;

    /**
     * qr_code also appears on PaytmRequests; this class only stores the string.
     */
    @SerializedName("qr_code")
    public String qr_code;

    public User(int id, String name, String email, String email_verified_at, String created_at, String updated_at, String image, String referal_code, String gender, String phone_number, String date_of_birth, String weight, String height, int total_steps, int redeem_coins, int available_coins, String qr_code) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.email_verified_at = email_verified_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.image = image;
        this.referal_code = referal_code;
        this.gender = gender;
        this.phone_number = phone_number;
        this.date_of_birth = date_of_birth;
        this.weight = weight;
        this.height = height;
        this.total_steps = total_steps;
        this.redeem_coins = redeem_coins;
        this.available_coins = available_coins;
        this.qr_code = qr_code;
    }

    public int getAvailable_coins() {
        return available_coins;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_verified_at() {
        return email_verified_at;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getQr_code() {
        return qr_code;
    }

    public int getRedeem_coins() {
        return redeem_coins;
    }

    public String getReferal_code() {
        return referal_code;
    }

    public int getTotal_steps() {
        return total_steps;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setters change only this object's fields; nothing is sent anywhere or copied into other
     * response objects.
     */
    public void setAvailable_coins(int available_coins) {
        this.available_coins = available_coins;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_verified_at(String email_verified_at) {
        this.email_verified_at = email_verified_at;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setRedeem_coins(int redeem_coins) {
        this.redeem_coins = redeem_coins;
    }

    public void setReferal_code(String referal_code) {
        this.referal_code = referal_code;
    }

    public void setTotal_steps(int total_steps) {
        this.total_steps = total_steps;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
