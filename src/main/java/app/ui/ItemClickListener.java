/*
 * Click handler shared by two list types, with actionType choosing the branch. Code 0 drives the
 * language list: it moves the checked row in LanguageAdapter, then maps the row's display label to
 * a locale code and stores the code, the position and the name on LanguageActivity. Any other code
 * drives a SelectionAdapter: it records the chosen position, redraws the list, highlights the
 * tapped row and reports the position to that adapter's listener. Position and model are fixed
 * when the row is bound.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import app.gallery.SelectionAdapter;
import app.gallery.SelectionViewHolder;
import app.listeners.LanguageClick;

import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.model.LanguageModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
   public final Object owner;
   public final int position;
   public final Object model;
   /**
    * 0 means owner is a LanguageAdapter and model a LanguageModel, and any other value means a
    * SelectionAdapter and a SelectionViewHolder.
    */
   public final int actionType;

   /**
    * The arguments come in the order position, actionType, model, which differs from the field
    * order.
    */
   public ItemClickListener(Object owner, int position, int actionType, Object model) {
      this.actionType = actionType;
      this.owner = owner;
      this.position = position;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionType) {
         case 0:
            LanguageAdapter adapter = (LanguageAdapter)this.owner;
            int position = this.position;
            int previous = adapter.selectedIndex;
            // The old row is unchecked and redrawn, and selectedIndex moves, only when a previous
            // index is stored (zero or more).
            if (previous >= 0) {
               adapter.selectedIndex = position;
               adapter.items.get(previous).setSelected(false);
               adapter.notifyItemChanged(previous);
            }

            LanguageModel selected = (LanguageModel)this.model;
            // The tapped model is flagged directly, and notifyItemChanged rebinds its row so the
            // check icon switches on.
            selected.setSelected(true);
            adapter.notifyItemChanged(position);
            LanguageClick languageClick = adapter.languageClick;
            // The tag, position and name reach the activity only when a language callback was
            // supplied through populate.
            if (languageClick != null) {
               LanguageModel language = adapter.items.get(position);
               LanguageActivity activity = (LanguageActivity)languageClick;
               String text = language.getText();
               String tag = "en";
               Intrinsics.checkNotNullParameter(language, "languageDetail");
               Intrinsics.checkNotNullParameter(text, "lang");
               // Maps the displayed language label to its locale code
               switch(text.hashCode()) {
                  case -1818673388:
                     if (text.equals("Hebrew (עִברִית)")) {
                        tag = "iw";
                     }
                     break;
                  case -1037561077:
                     if (text.equals("Dutch (Nederlands)")) {
                        tag = "nl";
                     }
                     break;
                  case -939619798:
                     if (text.equals("French (Français)")) {
                        tag = "fr";
                     }
                     break;
                  case -879271634:
                     if (text.equals("Korean (한국인)")) {
                        tag = "ko";
                     }
                     break;
                  case -631165813:
                     if (text.equals("Japanese (日本語)")) {
                        tag = "ja";
                     }
                     break;
                  case -240541962:
                     if (text.equals("Spanish (Español)")) {
                        tag = "es";
                     }
                     break;
                  case -209588630:
                     if (text.equals("Hindi (हिन्दी)")) {
                        tag = "hi";
                     }
                     break;
                  case -185499501:
                     if (text.equals("Spanish (Latin America)")) {
                        tag = "es";
                     }
                     break;
                  case -173529349:
                     if (text.equals("English (UK)")) {
                        tag = "en";
                     }
                     break;
                  case -101134353:
                     if (text.equals("Spanish (US)")) {
                        tag = "es";
                     }
                     break;
                  case 49000511:
                     if (text.equals("German (Deutsch)")) {
                        tag = "de";
                     }
                     break;
                  case 547992123:
                     if (text.equals("Portuguese (Português)")) {
                        tag = "pt";
                     }
                     break;
                  case 585963483:
                     if (text.equals("Arabic (عربي)")) {
                        tag = "ar";
                     }
                     break;
                  case 947089042:
                     if (text.equals("Italian (Italiano)")) {
                        tag = "it";
                     }
               }

               // These values are only stored on the activity, and nothing here applies them.
               activity.selectedLanguageTag = tag;
               activity.selectedPosition = position;
               activity.selectedLanguageName = language.getLanName();
            }
            break;
         default:
            SelectionAdapter selectionAdapter = (SelectionAdapter)this.owner;
            // notifyDataSetChanged rebinds every row so the previously chosen row can redraw, and
            // then this row's root is tinted cyan right away.
            selectionAdapter.selectedPosition = this.position;
            selectionAdapter.notifyDataSetChanged();
            SelectionViewHolder holder = (SelectionViewHolder)this.model;
            View rootView = holder.rootView;
            Intrinsics.checkNotNull(rootView);
            rootView.setBackgroundColor(Color.CYAN);
            // The selection listener gets the bound position, not the row's current adapter
            // position.
            selectionAdapter.listener.onItemSelected(this.position);
      }

   }
}
