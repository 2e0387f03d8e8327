/*
 * Holds the flag, name and check views of one language row, found once when the holder is created.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import com.valtelor.changer.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
   public final ImageView checkView;
   public final ImageView flagView;
   public final TextView nameView;

   public LanguageViewHolder(View itemView) {
      super(itemView);
      // Each lookup throws if the layout has no view with that id, and the casts assume an
      // ImageView, TextView and ImageView.
      View flag = itemView.findViewById(R.id.languageFlag);
      Intrinsics.checkNotNullExpressionValue(flag, "findViewById(...)");
      this.flagView = (ImageView)flag;
      View name = itemView.findViewById(R.id.languageName);
      Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
      this.nameView = (TextView)name;
      View check = itemView.findViewById(R.id.languageCheck);
      Intrinsics.checkNotNullExpressionValue(check, "findViewById(...)");
      this.checkView = (ImageView)check;
   }
}
