package app.ui;

import H0.h0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The constructor sets no fields, so both stay null until assigned.
 */
public final class CardHolder extends h0_2 {
   public ImageView imageView;
   public RelativeLayout container;

   public CardHolder(View itemView) {
      super(itemView);
   }
}
