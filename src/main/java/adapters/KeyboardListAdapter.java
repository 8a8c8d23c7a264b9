/*
 * Shows any list in a RecyclerView as rows of item_keyboard_text, one TextView per entry, filled
 * with the entry's String.valueOf text when the row is bound.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.chinese.R;

import java.util.List;

/** One text row per entry of the list it wraps. */
public final class KeyboardListAdapter extends RecyclerView.Adapter<KeyboardListAdapter.Holder> {
    /**
     * The caller's list itself is held, so a change to it shows once the rows are bound again.
     */
    private final List<?> entries;

    public KeyboardListAdapter(List<?> entries) {
        this.entries = entries;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches it; the
        // layout's root must be a TextView for the cast to hold.
        TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyboard_text, parent, false);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(String.valueOf(entries.get(position)));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
