/*
 * Casts both arguments to LanguageModel and compares them with String.compareTo on getText, which
 * is case-sensitive.
 */
package app.callbacks;

import com.valtelor.changer.model.LanguageModel;

import java.util.Comparator;

/**
 * Orders languages by their shown text: kind 3 from A to Z, kind 4 from Z to A.
 */
public final class LanguageComparator implements Comparator<Object> {
    public final int kind;

    public LanguageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int order = ((LanguageModel) first).getText().compareTo(((LanguageModel) second).getText());
        // Example: for English and French, order is negative; kind 3 keeps English first, and any
        // other kind puts French first.
        return this.kind == 3 ? order : -order;
    }
}
