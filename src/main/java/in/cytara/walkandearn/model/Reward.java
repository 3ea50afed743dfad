package in.cytara.walkandearn.model;

/**
 * The scratch card a claim credited, as ClaimReward carries it; same fields as a history entry.
 */
public class Reward extends Rewards {

    public Reward(int id, int user_id, String redeem_date, int reward_id, int rupees, String status, String scratch_status, String created_at, String updated_at, String title, int value, String description) {
        super(id, user_id, redeem_date, reward_id, rupees, status, scratch_status, created_at, updated_at, title, value, description);
    }
}
