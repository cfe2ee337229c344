package app.language;

/**
 * Which side of a translation pair a language picker edits: SRC is the language spoken or typed,
 * OUT the language it is translated into.
 */
public enum LanguageDirection {
    SRC,
    OUT
}
