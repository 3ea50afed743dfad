package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * Profile response.
 */
public class UserProfile {

    @c_2("message")
    public String message;

    /**
     * Capital "User" key; a lowercase key would leave userDetails null.
     */
    @c_2("User")
    public User userDetails;

    public UserProfile(String message, User userDetails) {
        this.message = message;
        this.userDetails = userDetails;
    }

    public String getMessage() {
        return message;
    }

    public User getUserDetails() {
        return userDetails;
    }
}
