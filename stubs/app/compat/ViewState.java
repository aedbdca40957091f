// Stand-in for androidx.core's WindowInsetsAnimationCompat internals as the code names them (not public).
package app.compat;

public class ViewState {
}
