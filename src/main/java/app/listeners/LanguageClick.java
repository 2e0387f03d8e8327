package app.listeners;

/**
 * Marks the host of the language list; ItemClickListener hands the picked row back to it.
 */
public interface LanguageClick {
}
