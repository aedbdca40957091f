/*
 * Enum listing three languages as constants: English, French and Russian.
 */
package app.billing;

public enum Language {
    English,
    French,
    Russian
}
