package app.rate;

/**
 * Owner of the rate dialog; RateDialogClickListener's rate button is built with it.
 */
public final class RateDialogHelper {
}
