/*
 * Fills the seven view fields of a reward row holder by looking up ids in the row's view, and
 * clears them again in unbind. The first unbind nulls target, so a second call throws
 * IllegalStateException instead of clearing twice. Each lookup passes the field's name, which is
 * what gets reported when no view has that id or the view has another type.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.cytara.walkandearn.R;

public class RewardRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public RewardRecyclerAdapter.MyViewHolder target;

    /**
     * The holder is bound against its own item view, so every lookup is limited to one row.
     */
    public RewardRecyclerAdapter$MyViewHolder_ViewBinding(RewardRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.note_text = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'note_text'", TextView.class);
        target.coins_text = Utils.findRequiredViewAsType(source, R.id.coins_text, "field 'coins_text'", TextView.class);
        target.reward_text = Utils.findRequiredViewAsType(source, R.id.reward_text, "field 'reward_text'", TextView.class);
        target.text_coins = Utils.findRequiredViewAsType(source, R.id.text_coins, "field 'text_coins'", TextView.class);
        target.lock_card = Utils.findRequiredViewAsType(source, R.id.lock_card, "field 'lock_card'", CardView.class);
        target.unlock_card = Utils.findRequiredViewAsType(source, R.id.unlock_card, "field 'unlock_card'", CardView.class);
    }

    @Override
    public void unbind() {
        RewardRecyclerAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.note_text = null;
        target.coins_text = null;
        target.reward_text = null;
        target.text_coins = null;
        target.lock_card = null;
        target.unlock_card = null;
    }
}
