package in.cytara.walkandearn.model;

import d.f.e.x.c_2;

/**
 * Wrapper of status, user and condition strings.
 */
public class UserInfo {

    @c_2("status")
    public String status;

    @c_2("user")
    public User user;

    /**
     * Condition is free text; its meaning is decided by callers.
     */
    @c_2("condition")
    public String condition;

    public UserInfo(String status, User user, String condition) {
        this.status = status;
        this.user = user;
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
