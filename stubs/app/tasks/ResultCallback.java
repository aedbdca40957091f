// Stand-in for the androidx.core font request executor's reply (a Consumer; internal).
package app.tasks;

import androidx.core.util.Consumer;

public interface ResultCallback extends Consumer<Object> {
}
