package app.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the action sheets (loop, playlist, song and backing-track actions): a bottom-sheet
 * dialog fragment whose content comes from the subclass's onCreateView.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {
}
