// Stands in for AppCompat's AlertController (package-private in the served appcompat): the
// dialog's three buttons with their click messages, its handler and the dialog itself.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public final class AlertController {
    public final DialogInterface mDialog;
    public final Handler mHandler;
    public Button mButtonPositive;
    public Message mButtonPositiveMessage;
    public Button mButtonNegative;
    public Message mButtonNegativeMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;

    public AlertController(DialogInterface dialog, Handler handler) {
        this.mDialog = dialog;
        this.mHandler = handler;
    }
}
