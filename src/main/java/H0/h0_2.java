package H0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx RecyclerView.ViewHolder under the shrunk name the callers use: a is itemView, c is
 * getBindingAdapterPosition.
 */
public abstract class h0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public h0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int c() {
        return getBindingAdapterPosition();
    }
}
