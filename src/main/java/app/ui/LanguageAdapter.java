/*
 * RecyclerView adapter for a language picker. populate supplies the context, the language list,
 * the starting checked index and a callback, and must run before the list is shown because
 * getItemCount reads items directly. Each bind draws the row's label, flag and a check icon taken
 * from the model's selected flag. It also attaches an ItemClickListener with action code 0, which
 * moves the selection and reports the chosen language.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LanguageClick;

import com.valtelor.changer.R;
import com.valtelor.changer.model.LanguageModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public LanguageClick languageClick;
   public List<LanguageModel> items;
   /**
    * Index of the currently checked row, read and updated by ItemClickListener when a row is
    * tapped.
    */
   public int selectedIndex;
   public Context context;

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LanguageViewHolder viewHolder = (LanguageViewHolder)holder;
      LanguageModel model = this.items.get(position);
      Context context;
      int drawableId;
      Drawable drawable;
      // The on or off check icon follows model.isSelected(). Without a context the icon is cleared
      // (set to null) rather than left from a recycled row.
      if (model.isSelected()) {
         context = this.context;
         if (context != null) {
            drawableId = R.drawable.language_check_on;
            drawable = ContextCompat.getDrawable(context, drawableId);
         } else {
            drawable = null;
         }
      } else {
         context = this.context;
         if (context != null) {
            drawableId = R.drawable.language_check_off;
            drawable = ContextCompat.getDrawable(context, drawableId);
         } else {
            drawable = null;
         }
      }

      viewHolder.checkView.setImageDrawable(drawable);
      String text = model.getText();
      viewHolder.nameView.setText(text);
      ImageView flagView = viewHolder.flagView;
      int flag = model.getFlag();
      flagView.setImageResource(flag);
      // A new listener is made on each bind, so it holds the position and model of the latest
      // binding.
      ItemClickListener listener = new ItemClickListener(this, position, 0, model);
      viewHolder.itemView.setOnClickListener(listener);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
      Intrinsics.checkNotNull(view);
      return new LanguageViewHolder(view);
   }

   public final void populate(Context context, List<LanguageModel> items, int selectedIndex, LanguageClick languageClick) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(languageClick, "languageClick");
      this.context = context;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.languageClick = languageClick;
      // A full refresh redraws every row with the new list and selection.
      this.notifyDataSetChanged();
   }
}
