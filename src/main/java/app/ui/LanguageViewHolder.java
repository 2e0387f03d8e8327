package app.ui;

import H0.h0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelor.changer.R;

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
      View flag = itemView.findViewById(R.id.languageFlag);
      V5.h_2.d(flag, "findViewById(...)");
      this.flagView = (ImageView)flag;
      View name = itemView.findViewById(R.id.languageName);
      V5.h_2.d(name, "findViewById(...)");
      this.nameView = (TextView)name;
      View check = itemView.findViewById(R.id.languageCheck);
      V5.h_2.d(check, "findViewById(...)");
      this.checkView = (ImageView)check;
   }
}
