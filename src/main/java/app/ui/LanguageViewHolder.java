package app.ui;

import H0.h0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The casts require the flag and check ids to be ImageViews and the name id a TextView, or
 * construction throws ClassCastException.
 */
public final class LanguageViewHolder extends h0_2 {
   public final ImageView checkView;
   public final ImageView flagView;
   public final TextView nameView;

   public LanguageViewHolder(View itemView) {
      super(itemView);
      View flag = itemView.findViewById(2131362349);
      V5.h_2.d(flag, "findViewById(...)");
      this.flagView = (ImageView)flag;
      View name = itemView.findViewById(2131362350);
      V5.h_2.d(name, "findViewById(...)");
      this.nameView = (TextView)name;
      View check = itemView.findViewById(2131362351);
      V5.h_2.d(check, "findViewById(...)");
      this.checkView = (ImageView)check;
   }
}
