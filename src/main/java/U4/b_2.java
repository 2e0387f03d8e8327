package U4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

/**
 * Binding of the gallery folder screen (layout 0x7f0d0021). The premium icon y may be absent.
 */
public final class b_2 {
    public final ConstraintLayout v;
    public final FrameLayout w;
    public final ImageView x;
    public final ImageView y;
    public final RecyclerView A;

    private b_2(ConstraintLayout root, FrameLayout adLayout, ImageView backButton, ImageView premiumButton, RecyclerView recyclerView) {
        this.v = root;
        this.w = adLayout;
        this.x = backButton;
        this.y = premiumButton;
        this.A = recyclerView;
    }

    public static b_2 k(View view) {
        return new b_2((ConstraintLayout) view,
                (FrameLayout) view.findViewById(R.id.adLayout),
                (ImageView) view.findViewById(R.id.backButton),
                (ImageView) view.findViewById(R.id.premiumButton),
                (RecyclerView) view.findViewById(R.id.foldersRecycler));
    }
}
