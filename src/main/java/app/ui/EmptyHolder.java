package app.ui;

import H0.h0_2;

import android.view.View;

/**
 * Row holder with no fields; callers use its item view directly.
 */
public final class EmptyHolder extends h0_2 {
   public EmptyHolder(View itemView) {
      super(itemView);
   }
}
