package androidx.lifecycle;

import viewmodel.Extras;

// Stand-in for the minified lifecycle ViewModelProvider.Factory form taking creation extras.
public interface V_2 {
    ViewModel j(Class modelClass, Extras extras);
}
